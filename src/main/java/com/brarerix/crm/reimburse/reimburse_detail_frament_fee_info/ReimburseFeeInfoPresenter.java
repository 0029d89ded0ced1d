/*
 * Empty presenter completing the fee-info contract; the fragment gets its data from the host
 * activity.
 */
package com.brarerix.crm.reimburse.reimburse_detail_frament_fee_info;

import com.brarerix.mvp.BasePresenterImpl;

public class ReimburseFeeInfoPresenter extends BasePresenterImpl<ReimburseFeeInfoContract.View>
        implements ReimburseFeeInfoContract.Presenter {

}
