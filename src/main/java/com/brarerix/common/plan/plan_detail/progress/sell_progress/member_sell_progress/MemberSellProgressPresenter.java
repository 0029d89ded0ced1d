/*
 * Declares no members; MemberSellProgressActivity fills its list without any presenter.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress.member_sell_progress;

public class MemberSellProgressPresenter {
}
