/*
 * Sends the add, update, detail and logo-upload requests for a firm through HttpClient and passes
 * each result to the attached view. Every request is tagged with the view's net tag and shows
 * progress in the view's context, so a view must be attached before any method is called. Only the
 * detail request registers a failure handler; the add, update and upload calls report success
 * alone.
 */
package com.brarerix.common.firm.firm_add;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AddFirmPresenter extends BasePresenterImpl<AddFirmContract.View> implements AddFirmContract.Presenter {

    @Override
    public void requestAddFirm(FirmInfoBean firmInfoBean) {
        // The response body is not read here; any successful reply just signals the view.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.addFirmSuccess();
                }
        ).showProgress(mView.getContext())
                .url("https://api.firm-service.example/api-firm/v1/base/saveFirm")
                .post(firmInfoBean);
    }

    @Override
    public void requestUpdateFirm(FirmInfoBean firmInfoBean) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.requestUpdateFirmSuccess();
                }
        ).showProgress(mView.getContext())
                .url("https://api.firm-service.example/api-firm/v1/base/updateFirm")
                .post(firmInfoBean);
    }

    @Override
    public void uploadFirmLogo(String filePath) {
        // The TypeToken makes the client parse the reply as a list of uploaded image results
        // rather than a single object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ImageResultModel>>>() {
                }.getType(),
                (request, response) -> {
                    List<ImageResultModel> data = response.getData();
                    // Only the first result is used; an empty list, a null first entry or a blank
                    // absolute path produces no callback, so the view hears nothing in those
                    // cases.
                    if (CollectionUtils.isNotEmpty(data)) {
                        ImageResultModel imageResultModel = data.get(0);
                        if (imageResultModel != null && !TextUtils.isEmpty(imageResultModel.getAbsolutePath())) {
                            mView.uploadFirmLogoSuccess(imageResultModel.getAbsolutePath());
                        }
                    }
                }
        ).url("https://api.firm-service.example/api-sso/api/upload/batch")
                .file(filePath)
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile();
    }

    @Override
    public void requestDetail(String firmId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmInfoBean>>() {
                }.getType(),
                (request, response) -> {
                    // The parsed data is passed on without a null check, so the view must handle a
                    // null bean.
                    mView.requestDetailSuccess(response.getData());
                }).url("https://api.firm-service.example/api-firm/v1/base/searchDetailsFirm")
                .onFailure(failure -> {
                    mView.requestDetailFailure();
                })
                .showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }


}
