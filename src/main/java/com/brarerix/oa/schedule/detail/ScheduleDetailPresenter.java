/*
 * Sends the detail screen's two network calls through HttpClient, each tagged with the view's
 * network tag and showing progress in its context, and reports success back to the view.
 */
package com.brarerix.oa.schedule.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;
import com.google.gson.reflect.TypeToken;

public class ScheduleDetailPresenter extends BasePresenterImpl<ScheduleDetailContract.View> implements ScheduleDetailContract.Presenter {

    @Override
    public void getDetail(String scheduleDetailId, String userId) {
        // Fetches the schedule by id for the given user; the response data goes to setDetail as
        // is.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ScheduleDetailModel>>() {
        }.getType(), (Request request, Response<ScheduleDetailModel> response) -> {
            ScheduleDetailModel scheduleDetailModel = response.getData();
            mView.setDetail(scheduleDetailModel);
        }).url("https://api.example/api-schedule/v1/feign/oa/schedule/querySchedule").showProgress(mView.getContext())
                .get(scheduleDetailId, userId);
    }

    @Override
    public void delete(String scheduleDetailId, String userId, String beginTime) {
        // Removal is a GET carrying only the id and user id. beginTime is not sent: it is held in
        // the callback and passed to goMain on success.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (Request request, Response<String> response) -> {
            mView.goMain(beginTime);
        }).url("https://api.example/api-schedule/v1/feign/oa/schedule/removeSchedule").showProgress(mView.getContext())
                .get(scheduleDetailId, userId);
    }
}
