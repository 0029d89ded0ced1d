/*
 * Declares the two-step exchange between the summary screen and its presenter. The view asks for
 * an upload and gets uploadAttachmentSuccess with the uploaded files, then asks for commit and
 * gets commitSuccess.
 */
package com.brarerix.crm.campaigns.summary_campaigns;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.campaigns.model.CampaignsSummaryRequestDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SummaryCampaignsContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 上传文件
         */
        void uploadAttachment(List<ImageResultModel> attachmentList);

        /**
         * 提交表单
         */
        void commit(CampaignsSummaryRequestDTO requestDTO);

    }

    interface View extends BaseView {

        /**
         * 上传附件成功
         */
        void uploadAttachmentSuccess(List<ImageResultModel> attachmentList);

        /**
         * 提交成功
         */
        void commitSuccess();
    }
}
