/*
 * Defines the MVP contract for the new-filing screen. The View declares one success callback per
 * Presenter request, matched by name: getDraft with getDraftSuccess, saveDraft with
 * saveDraftSuccess, uploadAttachment with uploadAttachmentSuccess, and requestSaveFiling with
 * saveSuccess.
 */
package com.belmetec.esp.law_filing.add_filing;

import com.belmetec.esp.law_filing.filing.FilingEntity;
import com.belmetec.esp.law_filing.filing.SaveFilingModel;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 立案中接口类(新增)
 */


public class AddAdvanceContract {
    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface Presenter extends BasePresenter<View> {

        //获取一个草稿
        void getDraft();
        //保存一个草稿
        void saveDraft(SaveFilingModel model);
        //附件上传地址获取
        void uploadAttachment(List<AttachmentFileModel> list);

        //提交申请
        void requestSaveFiling(SaveFilingModel saveFilingModel);
    }

    interface View extends BaseView {
        //获取草稿成功的回调
        void getDraftSuccess(FilingEntity entity);
        //保存草稿成功回调
        void saveDraftSuccess();
        //图片上传回调
        void uploadAttachmentSuccess(List<AttachmentFileModel> list);
        //保存提交成功回调
        void saveSuccess();
    }

}
