/*
 * Sends the two requests behind adding a firm news entry through HttpClient, each tagged with the
 * view's network tag and showing progress on the view's context. The upload calls the view back
 * only when it gets a usable result. The commit reports both success and failure to the view as a
 * boolean.
 */
package com.brarerix.common.firm.firm_newsadd;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmNewsAddPresenter extends BasePresenterImpl<FirmNewsAddConstract.View> implements FirmNewsAddConstract.Presenter{

    @Override
    public void commitFirmInformation(FirmInformationModel model) {
        // Any successful response counts as success and the response body is not inspected; a
        // failure maps to false.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.commitFirmNewsSuccess(true);
            }
        })
                .url("https://api.firmnews.example/api-firm/v1/base/saveCompanyInformation")
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.commitFirmNewsSuccess(false);
                    }
                })
                .showProgress(mView.getContext())
                .post(model);
    }

    @Override
    public void uploadFirmNewsPic(String filePath) {
        // The response is parsed as a list of image results, and only the first entry is passed
        // on, only if it is non-null and has a non-empty absolute path. In every other case, and
        // since no failure listener is set here, the view gets no callback and the post step never
        // starts.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ImageResultModel>>>() {
        }.getType(), (request, response) -> {
            List<ImageResultModel> imageResultModels = response.getData();
            if (CollectionUtils.isNotEmpty(imageResultModels) && imageResultModels.get(0) != null && !TextUtils.isEmpty(imageResultModels.get(0).getAbsolutePath()))
                mView.uploadFirmPicSuccess(imageResultModels.get(0));
        })
                .url("https://api.firmnews.example/api-sso/api/upload/batch")
                .file(filePath)
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile();
    }
}
