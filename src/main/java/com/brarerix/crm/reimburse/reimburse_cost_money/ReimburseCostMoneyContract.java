/*
 * Declares empty presenter and view interfaces, so the screen has only what BasePresenter and
 * BaseView define.
 */
package com.brarerix.crm.reimburse.reimburse_cost_money;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReimburseCostMoneyContract {

    interface Presenter extends BasePresenter<View> {


    }

    interface View extends BaseView {


    }
}
