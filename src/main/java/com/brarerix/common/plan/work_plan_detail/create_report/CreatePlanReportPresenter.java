/*
 * Forwards each step of report submission to the shared upload helpers or the HTTP client and
 * reports success back to the view, which then starts the next step. Every request carries the
 * view's net tag and uses the view's context.
 */
package com.brarerix.common.plan.work_plan_detail.create_report;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.plan.model.request.CreateReportDTO;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.List;

public class CreatePlanReportPresenter extends BasePresenterImpl<CreatePlanReportContract.View> implements CreatePlanReportContract.Presenter {
    @Override
    public void uploadImage(List<ImageResultModel> data) {
        // The helper's result list is passed straight to the view, which stores it and moves on to
        // attachments.
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), data, imageInfo -> mView.uploadImageSuccess(imageInfo));
    }

    @Override
    public void uploadAttachment(List<AttachmentFileModel> data) {
        BaseUtils.uploadAttachment(mView.getContext(),
                mView.getNetTag(),
                4,
                data,
                fileInfo -> mView.uploadAttachmentSuccess(fileInfo));
    }

    @Override
    public void createReport(CreateReportDTO dto) {
        // A progress dialog is shown on the view's context while the request runs. On a response
        // the view is told the report was created, and the response itself is not read.
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.createTaskSuccess();
        }).showProgress(mView.getContext());

        String url = "https://api.example/api-crm-plan/v1/crm/plan/report/insertReport";
        request.url(url);
        request.post(dto);
    }
}
