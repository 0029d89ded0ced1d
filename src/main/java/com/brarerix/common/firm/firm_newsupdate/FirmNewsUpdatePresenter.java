/*
 * Sends the news edit screen's network requests through HttpClient. Each request is tagged with
 * the view's net tag and shows progress on the view's context. Detail fetch is a GET with an "id"
 * parameter, the update posts the model as the body, and the picture upload sends the local file
 * with a fileType parameter. Results go back through the view callbacks defined in
 * FirmNewsUpdateConstract.
 */
package com.brarerix.common.firm.firm_newsupdate;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FirmNewsUpdatePresenter extends BasePresenterImpl<FirmNewsUpdateConstract.View> implements FirmNewsUpdateConstract.Presenter {

    @Override
    public void getFirmNewDetail(long firmNewsId) {
        // The type token lets the response be parsed into the news item; its data is forwarded
        // without a null check, and displayData ignores a null item.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmNewsBean.FirmNewsItem>>(){}.getType(),
                new OnSuccessListener<Response<FirmNewsBean.FirmNewsItem>>() {
                    /**
                     * 请求成功
                     *
                     * @param request  请求请求对象
                     * @param response 请求响应对象
                     */
                    @Override
                    public void success(Request request, Response<FirmNewsBean.FirmNewsItem> response) {
                        mView.requestNewsDetailSuccess(response.getData());
                    }
                }).url("https://api.example/api-firm/v1/base/getCompanyInformation").showProgress(mView.getContext()).param("id",firmNewsId).get();
    }

    @Override
    public void updateFirmInformation(FirmInformationUpdateModel updateModel) {
        // No type token is given and the body is ignored: only success or failure matters, with
        // the failure handler reporting false to the view.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            /**
             * 请求成功
             *
             * @param request  请求请求对象
             * @param response 请求响应对象
             */
            @Override
            public void success(Request request, Response<Object> response) {
                mView.updateFirmNewsSuccess(true);
            }
        }).url("https://api.example/api-firm/v1/base/updateCompanyInformation").onFailure(httpFailure -> mView.updateFirmNewsSuccess(false)).showProgress(mView.getContext()).post(updateModel);
    }

    /**
     * 上传图片
     * @param logoUrl 本地图片路径
     */
    @Override
    public void uploadFirmNewsPic(String logoUrl) {
        // The response is parsed as a list of file records because the batch upload endpoint
        // returns one entry per uploaded file.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ImageResultModel>>>(){}.getType(),
                (request, response) -> {
                    List<ImageResultModel> data = response.getData();
                    // Only a first entry with a non-empty absolute path is forwarded; an empty
                    // list, a null first entry or an empty path produces no view callback at all,
                    // so the update is never posted.
                    if (CollectionUtils.isNotEmpty(data) && data.get(0) != null && !TextUtils.isEmpty(data.get(0).getAbsolutePath())) {
                        mView.uploadFirmPicSuccess(data.get(0));
                    }
                }).url("https://api.example/api-sso/api/upload/batch").file(logoUrl).showProgress(mView.getContext()).param("fileType", "DOCUMENT").uploadFile();
    }
}
