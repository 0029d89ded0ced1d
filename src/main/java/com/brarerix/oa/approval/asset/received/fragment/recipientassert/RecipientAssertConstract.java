/*
 * Pairs a view that receives one page of received-goods records, or a failure, with a presenter
 * that requests a page; isRefresh passes through unchanged.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RecipientAssertConstract {
    interface View extends BaseView {
        void onSuccess(RecipientRootBean bean, boolean isRefresh);

        void onFailure(boolean isRefresh);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(boolean isRefresh, RecipientParamBean paramBean);
    }
}
