/*
 * Declares the presenter and view interfaces for loading dynamic entries. The query carries
 * first-page and loading-indicator flags, and the view gets the first-page flag back with the
 * result, or a bare failure.
 */
package com.brarerix.crm.chance.chance_trend;

import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceTrendsContract {
    interface Presenter extends BasePresenter<View> {
        void queryDynamicList(boolean isFirstQuery, boolean isShowLoading, QueryDynamicListRequest request);
    }

    interface View extends BaseView {
        void onSuccess(boolean isFirstQuery, DynamicListResult result);

        void onFailure();
    }
}
