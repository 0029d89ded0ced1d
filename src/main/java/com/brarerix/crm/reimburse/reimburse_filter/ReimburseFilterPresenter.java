/*
 * Presenter for the filter screens; it adds no behaviour to its base.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

import com.brarerix.mvp.BasePresenterImpl;

public class ReimburseFilterPresenter extends BasePresenterImpl<ReimburseFilterContract.View>
        implements ReimburseFilterContract.Presenter {

}
