/*
 * Runs the network calls behind the resume sending screen: posting the resume, loading a
 * delivery's details, uploading attachments and a head image, loading dictionary entries and
 * loading work and education history. Each method builds a request through HttpClient under the
 * view's network tag, and its callback passes the response data straight to one View method; no
 * state is kept between calls.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.model.result.ExperienceResult;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.SendingResumeDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 投递简历
 */
public class SendingResumePresenter extends BasePresenterImpl<SendingResumeContract.View>
        implements SendingResumeContract.Presenter {

    public SendingResumePresenter() {
    }

    @Override
    public void requestSend(boolean isShowProgress, SendingResumeDTO dto) {
        // The request is built first and sent last so that a progress indicator can be attached in
        // between when isShowProgress is true; the DTO goes as the POST body.
        Request<String> request = HttpClient.<String>request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(),
                (call, response) -> mView.requestSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employResume/resumeDelivery");
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

    @Override
    public void requestDetail(String deliveryProgressId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(),
                (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employResume/getDeliveryResumeDetails")
                .get();
    }

    @Override
    public void uploadAttachment(List<AttachmentFileModel> attachmentList) {
        // 4: 附件类型
        BaseUtils.uploadAttachment(mView.getContext(), mView.getNetTag(), 4, attachmentList,
                list -> mView.uploadAttachmentSuccess(list));
    }

    public void uploadHeadFile(String path) {
        // Uploads one local file as a batch upload with fileType DOCUMENT, always showing
        // progress.
        HttpClient.<List<ImageResultModel>>request(mView.getNetTag(), new TypeToken<Response<List<ImageResultModel>>>() {
        }.getType(),
                (request, response) -> {
                    // The view is notified only when the result list is non-empty, and only the
                    // first item's absolute path is passed on; an empty or null list produces no
                    // callback.
                    if (response.getData() != null && response.getData().size() > 0)
                        mView.uploadFileSuccess(response.getData().get(0).getAbsolutePath());
                })
                .url("https://api.example/api-sso/api/upload/batch")
                .file(path)
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile();
    }

    @Override
    public void requestDice(String termCode) {
        // The term code is both the GET argument and, captured by the lambda, the second argument
        // of the callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {
        }.getType(),
                (request, response) -> mView.requestDiceSuccess(response.getData(), termCode))
                .url("https://api.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(termCode);
    }

    @Override
    public void getPersonalData(String archivesId) {
        // Unlike the other GETs here, this one always shows a progress indicator while the history
        // loads.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExperienceResult>>() {
        }.getType(),
                (request, response) -> mView.getPersonalDataSuccess(response.getData()))
                .url("https://api.example/api-plug/v1/base/archives/queryWorkEduExperienceList")
                .showProgress(mView.getContext())
                .get(archivesId);
    }
}
