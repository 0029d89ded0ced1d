/*
 * Sends one request per requestList call, posting the DTO to EspUrl.DAILY_DYNAMIC_LIST and parsing
 * the reply as Response<DailyDynamicListVO>. On success it gives the view the payload together
 * with the caller's isRefresh flag. On an HTTP failure it calls the view's onFailure, which takes
 * no details.
 */
package com.belmetec.esp.daily_dynamic.list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicListDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 工作动态列表
 */
public class DailyDynamicListPresenter extends BasePresenterImpl<DailyDynamicListContract.View> implements DailyDynamicListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, DailyDynamicListDTO listDTO) {

        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // into Response<DailyDynamicListVO>; the request is tagged with the view's net tag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DailyDynamicListVO>>() {
                }.getType(),
                new OnSuccessListener<Response<DailyDynamicListVO>>() {

                    @Override
                    public void success(Request request, Response<DailyDynamicListVO> result) {
                        // getData may return null; the view's onSuccess checks for that.
                        mView.onSuccess(isRefresh, result.getData());
                    }
                }).onFailure(new OnFailureListener() {

            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The callbacks and the optional progress dialog are set up before post, which sends the
        // request.
        request.url(EspUrl.DAILY_DYNAMIC_LIST).post(listDTO);
    }
}
