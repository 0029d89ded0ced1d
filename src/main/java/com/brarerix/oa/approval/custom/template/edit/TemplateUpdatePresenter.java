/*
 * Sends the template edit screen's requests through HttpClient, showing a progress indicator while
 * each one runs. It reports back to the view from the response callback.
 */
package com.brarerix.oa.approval.custom.template.edit;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.google.gson.reflect.TypeToken;

public class TemplateUpdatePresenter extends BasePresenterImpl<TemplateUpdateContract.View> implements TemplateUpdateContract.Presenter {
    @Override
    public void deleteModule(String moduleId) {
        // Delete passes the template id to a GET request; the callback does not read the response.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> {
            mView.deleteModuleSuccess();
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-oa-approval-process/oa/approve/custom/del")
                .get(moduleId);
    }

    @Override
    public void updateTemplate(ApprovalCustomTemplateData customTemplateData) {
        // Save posts the whole template as the request body, including its renumbered form rows.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> {
            mView.updateTemplateSuccess();
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-oa-approval-process/oa/approve/custom" +
                "/updateCustomForm")
                .post(customTemplateData);
    }
}
