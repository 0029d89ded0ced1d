/*
 * Declares the clue-record screen's view callbacks and presenter calls; the presenter has one
 * requestList overload per request type, and both report back through onSuccess with the refresh
 * flag or through onFailure.
 */
package com.brarerix.crm.thread.thread_record;

import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ThreadRecordContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, ClueListResult clueListResult);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isFirst, QueryClueListRequest request);

        void requestList(boolean isRefresh, boolean isFirst, CampaignsMoreListRequest request);
    }

}
