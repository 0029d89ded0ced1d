/*
 * Pairs the presenter and the view for the linked-thread list. The fragment calls requestList with
 * a page request, and the presenter answers through requestListSuccess or requestListFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_thread;

import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectThreadListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsConnectThreadContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFresh, boolean isShowDialog,
                         CampaignsMoreListRequest request);
    }

    interface View extends BaseView {
        /**
         * isFresh is the same flag passed into requestList, handed back so the view knows whether
         * to replace its rows or append to them.
         */
        void requestListSuccess(boolean isFresh,
                                CampaignsConnectListVO<CampaignsConnectThreadListBean> result);

        void requestListFailure();
    }
}
