/*
 * Pairs the campaign summary screen with its presenter: the presenter queries by activity id and
 * answers through queryCampaignsSummarySuccess.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_summary;

import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsSummaryContract {
    interface View extends BaseView{
        void queryCampaignsSummarySuccess(CampaignsDetailBean mData);
    }

    interface Presenter extends BasePresenter<View> {
        void queryCampaignsSummary(String activityId);
    }
}
