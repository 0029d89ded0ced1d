/*
 * Defines the MVP contract for the log list. The presenter loads one page of logs and reports back
 * to the view through either onSuccess or onFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_log;

import com.brarerix.crm.campaigns.model.CampaignsLogListRequest;
import com.brarerix.crm.campaigns.model.CampaignsLogListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsLogContract {
    interface Presenter extends BasePresenter<View> {
        //查询日志列表
        void queryCampaignsLogList(boolean isRefresh, boolean showProgress, CampaignsLogListRequest request);
    }
    
    interface View extends BaseView {
        /**
         * isRefresh is passed straight back from the query call so that the view knows whether to
         * replace its rows or append to them.
         */
        void onSuccess(boolean isRefresh, CampaignsLogListResult data);
        
        void onFailure();
    }
}
