/*
 * Declares the contract for the campaign create and edit screen: the presenter loads type options,
 * uploads attachments and saves or edits a campaign, and it reports each result through the
 * matching View callback.
 */
package com.brarerix.crm.campaigns.campaigns_create;

import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.CampaignsCreateRequestDTO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CampaignsCreateContract {
    interface View extends BaseView {
        /**
         * Receives the id string that the save call returns.
         */
        void commitSuccess(String activityId);

        void queryTypeListSuccess(String type, List<TypeModel> typeList);

        void uploadAttachmentSuccess(List<AttachmentModel> attachmentList);

        void editSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void queryAllType(String type);

        void uploadAttachment(List<AttachmentModel> mAttachmentModelList);

        void commit(CampaignsCreateRequestDTO request);

        void edit(CampaignsCreateRequestDTO request);
    }
}
