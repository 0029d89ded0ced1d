/*
 * Builds one request whose response is parsed as a Response wrapping a list of WorkLengthVO. The
 * request posts the deep params as its body to the base address plus the given path. On success
 * the response's data goes to the view's onSuccess along with the isRefresh flag; any HTTP failure
 * calls the view's onFailure. A progress indicator is attached only when showProgress is true.
 */
package com.brarerix.pes.real_time_monitor.work_length;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.result.WorkLengthVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkLengthPresenter extends BasePresenterImpl<WorkLengthContract.View> implements WorkLengthContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress,
                            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean bean, String url) {
        // The request is tagged with the view's network tag.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<WorkLengthVO>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<WorkLengthVO>>>() {
                    @Override
                    public void success(Request request, Response<List<WorkLengthVO>> response) {
                        // The data is passed on unchecked, even when it is null; the view handles
                        // empty or null lists.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });

        // The progress indicator is attached before post is called, so it can show while the
        // request runs.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The path is appended with no separator added, so any leading slash must come with the
        // path itself.
        request.url("https://api.example" + url).post(bean);
    }
}
