/*
 * Pairs the view and presenter interfaces for a campaign's linked chance list. The fragment calls
 * requestList, and the presenter answers with requestListSuccess or requestListFailure, passing
 * isRefresh back unchanged.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_chance;

import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectChanceListBean;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsConnectChanceContract {


    interface View extends BaseView {


        /**
         * A true isRefresh means the page replaces the current rows; false means it is appended.
         * data may be null.
         */
        void requestListSuccess(boolean isRefresh, CampaignsConnectListVO<CampaignsConnectChanceListBean> data);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean showProgress, CampaignsMoreListRequest request);

    }
}
