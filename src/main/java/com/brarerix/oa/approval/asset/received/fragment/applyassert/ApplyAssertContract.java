/*
 * Pairs the page request with its two result callbacks; the isRefresh flag passed to requestData
 * comes back unchanged so the view can replace or append.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ApplyAssertContract {

    interface View extends BaseView {

        void onSuccess(ApplyRootBean bean, boolean isRefresh);

        void onFailure(boolean isRefresh);
    }

    interface Presenter extends BasePresenter<ApplyAssertContract.View> {

        void requestData(boolean isRefresh, ApplyParamBean bean);
    }
}
