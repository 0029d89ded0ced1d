/*
 * Posts the clock-in reminder query to the attendance service and forwards the parsed page to the
 * view with the caller's first-page flag.
 */
package com.brarerix.esp.message.clock_in;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.ClockInRemindListDTO;
import com.brarerix.esp.model.message.ClockInRemindListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ClockInRemindPresenter extends BasePresenterImpl<ClockInRemindContract.View> implements ClockInRemindContract.Presenter {


    @Override
    public void requestList(final boolean isFirstPage, boolean showProgress, ClockInRemindListDTO dto) {
        // The TypeToken keeps the generic type Response of ClockInRemindListVO at runtime so the
        // body can be parsed into it, and the lambda passes its data straight to the view.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClockInRemindListVO>>() {
        }.getType(), (request1, result) -> mView.requestListSuccess(isFirstPage, result.getData())).url("https://api.example/api-attendance/v1/feign/oa/attendance/getAttenMsg");

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(dto);

    }
}
