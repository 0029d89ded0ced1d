/*
 * Sends the edit as a POST of the DTO while a progress indicator shows, and passes the data of the
 * parsed Response<String> to the view.
 */
package com.brarerix.pes.real_time_monitor.monitor_set;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.MonitorEditDTO;
import com.google.gson.reflect.TypeToken;

public class MonitorSetPresenter extends BasePresenterImpl<MonitorSetContract.View> implements MonitorSetContract.Presenter{
    @Override
    public void editMonitor(MonitorEditDTO monitorEditDTO) {
        String url = "https://api.example/api-bi/api/monitor/edit";
        // The anonymous TypeToken keeps the generic Response<String> type so the reply can be
        // parsed into it; the request is tagged with the view's net tag.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                mView.editMonitorSuccess(response.getData());
            }
        }).url(url).showProgress(mView.getContext()).post(monitorEditDTO);
    }
}
