/*
 * Declares no members; the member screen reads all its data from intent extras.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress.member_sell_progress;

public class MemberSellProgressContract {
}
