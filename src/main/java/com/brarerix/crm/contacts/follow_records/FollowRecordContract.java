/*
 * Links the follow-record page to its presenter: queryFollowList loads one page, and the view then
 * gets onSuccess with the echoed refresh flag, or onFailure.
 */
package com.brarerix.crm.contacts.follow_records;

import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 跟进记录的契约类
 */
public class FollowRecordContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, DynamicListResult bean);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void queryFollowList(boolean isRefresh, QueryDynamicListRequest request);
    }

}
