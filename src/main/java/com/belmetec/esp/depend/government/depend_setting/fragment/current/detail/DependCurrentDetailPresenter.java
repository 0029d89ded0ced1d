/*
 * Sends the detail load and the delete requests for one record id through HttpClient, and reports
 * each success back to the view.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;

public class DependCurrentDetailPresenter extends BasePresenterImpl<DependCurrentDetailContract.View> implements DependCurrentDetailContract.Presenter {


    @Override
    public void getDetail(String id) {
        // The anonymous TypeToken subclass keeps the generic type Response<DependCurrentDetailVO>,
        // so the reply can be parsed into that type at runtime.
        Type type = new TypeToken<Response<DependCurrentDetailVO>>() {
        }.getType();
        // The view's net tag is passed with the request. showProgress shows a progress indicator
        // on the view's context while the GET to DEPEND_CURRENT_DETAIL carries the id.
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<DependCurrentDetailVO>>() {
            @Override
            public void success(Request request, Response<DependCurrentDetailVO> response) {
                // The payload from response.getData() goes straight to the view. getDetailSuccess
                // reads its lists without a null check on the object itself.
                mView.getDetailSuccess(response.getData());
            }
        }).showProgress(mView.getContext()).url(EspUrl.DEPEND_CURRENT_DETAIL).get(id);
    }

    @Override
    public void detailDetail(String id) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.detailDetailSuccess();
            }
        }).onFailure(failure -> ToastUtils.show(failure.getMsg())).showProgress(mView.getContext()).url(EspUrl.DEL_DEPEND_CURRENT_DETAIL).get(id);

    }
}
