/*
 * Submits a custom approval template by posting it as the request body to the add-custom-form
 * endpoint through HttpClient. The request is tagged with the view's network tag, a progress
 * indicator is shown against the view's context, and the success callback only calls
 * createTemplateSuccess.
 */
package com.brarerix.oa.approval.custom.template.setting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TemplateSettingPresenter extends BasePresenterImpl<TemplateSettingContract.View> implements TemplateSettingContract.Presenter {
    @Override
    public void createTemplate(ApprovalCustomTemplateData data) {
        // The plain Response type is enough here because the callback never reads the response
        // body.
        Type returnType = new TypeToken<Response>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), returnType, (request, response) -> {
            mView.createTemplateSuccess();
        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/addCustomForm")
                .post(data);
    }
}
