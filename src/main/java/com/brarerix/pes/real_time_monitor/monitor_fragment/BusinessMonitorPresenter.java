/*
 * Sends the monitor list, delete and sort requests for BusinessMonitorContract.View and reports
 * the results back to it. Each call builds an HttpClient request tagged with the view's net tag
 * and parsed as a Response of the given type, then sets the url and posts the DTO. Only
 * requestList registers a failure callback and makes its progress dialog optional; delete and sort
 * always show one.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.MonitorDeleteDTO;
import com.brarerix.pes.model.request.MonitorListDTO;
import com.brarerix.pes.model.request.MonitorSortDTO;
import com.google.gson.reflect.TypeToken;

public class BusinessMonitorPresenter extends BasePresenterImpl<BusinessMonitorContract.View> implements BusinessMonitorContract.Presenter {
    /**
     * isRefresh is passed through unchanged to onSuccess along with the response data, which
     * onSuccess ignores if null.
     */
    @Override
    public void requestList(final boolean isRefresh, boolean isShowProgress, MonitorListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<MonitorVO>>() {
                }.getType(),
                new OnSuccessListener<Response<MonitorVO>>() {
                    @Override
                    public void success(Request request, Response<MonitorVO> response) {
                        mView.onSuccess(isRefresh,response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-bi/api/monitor/query").post(dto);
    }

    /**
     * Any success response calls deleteSuccess without reading the body; no failure callback is
     * registered.
     */
    @Override
    public void delete(MonitorDeleteDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                        }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.deleteSuccess();
                    }
                }).url("https://api.example/api-bi/api/monitor/delete").showProgress(mView.getContext()).post(dto);
    }

    /**
     * Same shape as delete, with success calling sortSuccess.
     */
    @Override
    public void sort(MonitorSortDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                        }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.sortSuccess();
                    }
                }).url("https://api.example/api-bi/api/monitor/sort").showProgress(mView.getContext()).post(dto);
    }
}
