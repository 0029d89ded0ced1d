/*
 * Declares the contract between the campaign detail screen and its presenter. It covers loading
 * details, checking the admin flag, deleting the campaign, attaching files and adding related
 * records, and each is answered by a View callback.
 */
package com.brarerix.crm.campaigns.campaigns_detail;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.campaigns.model.CampaignsAddMoreRequest;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CampaignsDetailContract {
    interface View extends BaseView {
        void requestCampaignsDetailSuccess(CampaignsDetailBean data);

        void uploadAttachmentSuccess();

        void requestIsMasterSuccess(boolean isManager);

        void deleteSuccess();

        /**
         * Receives the activityMoreType of the request that succeeded.
         */
        void addConnectSuccess(String type);
    }

    interface Presenter extends BasePresenter<View> {
        void queryCampaignsDetail(String id);

        void uploadAttachment(String activityId, List<ImageResultModel> mAttachmentModelList);

        void requestIsMaster();

        void deleteCampaigns(String id);

        void addMore(CampaignsAddMoreRequest request);

    }
}
