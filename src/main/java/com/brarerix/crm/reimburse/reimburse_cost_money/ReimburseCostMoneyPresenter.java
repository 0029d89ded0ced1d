/*
 * Presenter adding no behaviour beyond what BasePresenterImpl provides.
 */
package com.brarerix.crm.reimburse.reimburse_cost_money;

import com.brarerix.mvp.BasePresenterImpl;

public class ReimburseCostMoneyPresenter extends BasePresenterImpl<ReimburseCostMoneyContract.View> implements ReimburseCostMoneyContract.Presenter {


}
