/*
 * Declares the day-grouped activity feed: the presenter's queryDynamicList fetches activity for a
 * QueryDynamicListRequest with isRefresh and isShowLoading flags, isRefresh comes back to the view
 * through onSuccess, and onFailure carries no details.
 */
package com.brarerix.crm.contacts.contacts_trends;

import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 联系人活动信息表
 */

public class ContactsTrendsContract {

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, DynamicListResult dynamicListResult);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void queryDynamicList(boolean isRefresh, boolean isShowLoading, QueryDynamicListRequest queryDynamicListRequest);
    }
}
