/*
 * Implements each contract request as a single HttpClient call tagged with the view's net tag. The
 * response is parsed with a Gson TypeToken into a Response wrapper, and its data is passed to the
 * matching view callback. Every request except requestProcess shows a progress indicator in the
 * view's context. Only the template, draft and process requests register failure handlers.
 */
package com.brarerix.oa.approval.custom.create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.custom.module.ApprovalCustomBean;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.ApprovalProcessBean;
import com.google.gson.reflect.TypeToken;

public class ApprovalCustomCreatePresenter extends BasePresenterImpl<ApprovalCustomCreateContract.View> implements ApprovalCustomCreateContract.Presenter {

    @Override
    public void requestModuleData(String moduleId) {
        // The module id is sent as the GET argument, and a failure calls requestModuleDataFailure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalCustomTemplateData>>() {
                }.getType(),
                (request, response) -> mView.requestModuleDataSuccess(response.getData()))
                .onFailure((failure -> mView.requestModuleDataFailure()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/getCustomFormById")
                .get(moduleId);
    }

    @Override
    public void requestDraftData(String approvalId) {
        // A failed draft request still calls requestDraftDataSuccess, with an empty
        // ApprovalCustomBean, so the view always receives a bean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalCustomBean>>() {
                }.getType(),
                (request, response) -> mView.requestDraftDataSuccess(response.getData()))
                .onFailure((failure -> mView.requestDraftDataSuccess(new ApprovalCustomBean())))
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/getDraft")
                .get(approvalId);
    }

    @Override
    public void deleteModule(String approvalId) {
        // Uses the raw Response type because only success is acted on; there is no failure
        // callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, response) -> mView.deleteModuleSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/del")
                .get(approvalId);
    }

    @Override
    public void createApproval(ApprovalCustomBean bean, int status) {
        // The request is built first so the endpoint can be chosen by status: 0 submits and any
        // other value saves a draft. Both post the whole bean and return the id as a string.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (req, response) -> mView.createApprovalSuccess(response.getData(), status));

        if (status == 0) {
            request.url("https://api.example/api-oa-approval-process/oa/approve/custom/createApprove");
        } else {
            request.url("https://api.example/api-oa-approval-process/oa/approve/custom/saveDraft");
        }

        request.showProgress(mView.getContext())
                .post(bean);
    }

    @Override
    public void requestProcess(ApprovalCustomBean bean) {
        // Posts the current form to compute its flow, without a progress indicator. Failures pass
        // the HttpFailure on to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalProcessBean>>() {
                }.getType(),
                ((request, response) -> mView.requestProcessSuccess(response.getData())))
                .onFailure((failure -> mView.requestProcessFailure(failure)))
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/calculateProcess")
                .post(bean);
    }
}
