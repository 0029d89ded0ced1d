/*
 * Sends the supervision list query for SuperviseActivity. It builds one typed request, routes it
 * to one of three endpoints by flag, and passes the result's data or the failure back to the view.
 * Success hands over the response data as it is, and the view handles a null value.
 */
package com.belmetec.esp.blow_whistle.supervise;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.belmetec.esp.blow_whistle.supervise.model.SuperviseListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @descript: 督办
 */
public class SupervisePresenter extends BasePresenterImpl<SuperviseContract.View> implements SuperviseContract.Presenter {

    @Override
    public void requestList(SuperviseListDTO dto, int flag, SmartRefreshLayout refreshLayout) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<WillListVO>>() {
        }.getType(), (call, response) -> mView.requestListSuccess(response.getData()));
        // The failure callback lets the view roll back its page number, so a failed load-more can
        // be retried.
        request.onFailure(failure -> mView.requestListFailure());

        // 126 goes to the yellow card endpoint and 127 to the red card endpoint; any other flag
        // goes to the supervision endpoint.
        if (flag == 126) {
            request.url(EspUrl.BLOW_WHISTLE_YELLOW);
        } else if (flag == 127) {
            request.url(EspUrl.BLOW_WHISTLE_RED);
        } else {
            request.url(EspUrl.BLOW_WHISTLE_SUPERVISE);
        }

        request.post(dto, refreshLayout);
    }
}
