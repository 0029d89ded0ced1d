/*
 * Pairs the referral form with its presenter: the view is called once the files are uploaded and
 * again once the referral is saved.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.model.request.AddRecommendDTO;
import com.brarerix.hrm.model.result.AddRecommendVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Description:内推
 */
public class AddRecommendContract {

    public interface View extends BaseView {
        /**
         * 录入内推成功
         */
        void addRecommendSuccess(AddRecommendVO vo);
        /**
         * Receives the list produced by the upload, which the activity puts into the save request.
         */
        void uploadAttachmentSuccess(List<AttachmentFileModel> list);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 录入内推
         */
        void addRecommend(AddRecommendDTO dto);
        void uploadAttachment(List<AttachmentFileModel> list);
    }
}
