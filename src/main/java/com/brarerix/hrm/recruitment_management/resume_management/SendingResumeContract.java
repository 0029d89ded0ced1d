/*
 * Declares the view callbacks and presenter calls for sending a resume: the presenter runs uploads
 * and lookups, and each finished request is reported back through the matching View method.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.SendingResumeDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SendingResumeContract {

    public interface View extends BaseView {

        void requestSuccess(String jobId);

        void uploadFileSuccess(String avatar);

        void uploadAttachmentSuccess(List<AttachmentFileModel> list);

        void requestDetailSuccess(ViewResumeVO data);

        /**
         * The term code is passed back with the list so one view can issue several dictionary
         * lookups and tell which list answered.
         */
        void requestDiceSuccess(List<DicVO> list, String termCode);

        void getPersonalDataSuccess(ExperienceResult data);
    }

    /**
     * Package-private, unlike View, so only classes in this package can refer to the presenter
     * type.
     */
    interface Presenter extends BasePresenter<View> {
        void requestSend(boolean isShowProgress, SendingResumeDTO dto);

        void uploadAttachment(List<AttachmentFileModel> attachmentList);

        void requestDetail(String deliveryProgressId);

        void requestDice(String termCode);

        void getPersonalData(String archivesId);
    }
}
