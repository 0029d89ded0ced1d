/*
 * Pairs the view and presenter interfaces for a campaign's linked customer list. The fragment
 * calls requestList, and the presenter answers with exactly one of the two view callbacks, passing
 * isRefresh back so the view knows whether to replace or append rows.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_customer;

import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectCustomerListBean;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsConnectConsumerContract {
    interface View extends BaseView {
        /**
         * data may be null, and a true isRefresh means the page replaces the current rows.
         */
        void requestListSuccess(boolean isRefresh, CampaignsConnectListVO<CampaignsConnectCustomerListBean> data);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean showProgress, CampaignsMoreListRequest request);
    }


}
