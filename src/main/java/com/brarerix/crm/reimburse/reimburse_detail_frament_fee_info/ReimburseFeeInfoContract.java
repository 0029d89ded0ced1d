/*
 * Pairs the fee-info view and presenter interfaces so each side is typed against the other;
 * neither adds members to its base.
 */
package com.brarerix.crm.reimburse.reimburse_detail_frament_fee_info;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReimburseFeeInfoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
