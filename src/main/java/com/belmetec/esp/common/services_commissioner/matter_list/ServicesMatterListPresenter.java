/*
 * Posts the paged query for service matters and passes the page data and the refresh flag back to
 * the view. A request failure calls the view's onFailure instead.
 */
package com.belmetec.esp.common.services_commissioner.matter_list;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 执行问题事项操作
 */
public class ServicesMatterListPresenter extends BasePresenterImpl<ServicesMatterListContract.View> implements ServicesMatterListContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean isProgress, ServicesMatterListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<ServicesMatterListVO>>() {
                }.getType(), new OnSuccessListener<Response<ServicesMatterListVO>>() {
            @Override
            public void success(Request requestInner, Response<ServicesMatterListVO> response) {
                // The data may be null, which the view handles by keeping its current rows.
                mView.onSuccess(isRefresh, response.getData());
            }
        });
        request.onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        if (isProgress){
            request.showProgress(mView.getContext());
        }
        // The DTO goes as the body of a POST.
        request.url(EspUrl.DATA_SERVICES_MATTER)
                .post(dto);
    }

}
