/*
 * Declares the view callbacks and presenter calls for the report screen. Each presenter call is
 * answered by one view callback, which keeps the order: upload images, then attachments, then
 * create the report.
 */
package com.brarerix.common.plan.work_plan_detail.create_report;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.common.plan.model.request.CreateReportDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreatePlanReportContract {
    interface View extends BaseView {

        void uploadImageSuccess(List<ImageResultModel> list);

        void uploadAttachmentSuccess(List<AttachmentFileModel> fileInfo);

        void createTaskSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void uploadImage(List<ImageResultModel> data);

        void uploadAttachment(List<AttachmentFileModel> data);

        void createReport(CreateReportDTO dto);
    }
}
