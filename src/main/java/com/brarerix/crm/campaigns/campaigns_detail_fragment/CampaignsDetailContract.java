/*
 * Declares the pair of interfaces joining the campaign detail screen and its presenter: one query
 * by activity id, and one callback carrying the loaded detail.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment;

import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsDetailContract {

    interface Presenter extends BasePresenter<View> {

        void queryCampaignsDetail(String activityId);

    }

    interface View extends BaseView {

        void requestCampaignsDetailSuccess(CampaignsDetailBean campaignsDetailBean);

    }

}
