/*
 * Sends the two HTTP calls behind the 转正 screen through HttpClient. Each call is tagged with the
 * view's network tag and shows a progress indicator in the view's context, and each success is
 * reported back to the view through its matching callback.
 */
package com.brarerix.hrm.staff_manager.turning;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PositiveDTO;
import com.brarerix.hrm.model.PositiveDetailData;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TurningPresenter extends BasePresenterImpl<TurningContract.View> implements TurningContract.Presenter {

    @Override
    public void requestTurning(PositiveDTO positiveDTO) {
        // The response body is typed as Response<Object> and never read; reaching the callback
        // alone triggers requestTurningSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.requestTurningSuccess()).showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/dealWithPositive")
                .post(positiveDTO);
    }

    @Override
    public void requestDetailData(String userId) {
        // getData() is passed on unchecked, so the view has to handle a null payload.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositiveDetailData>>() {
        }.getType(), (request, response) -> mView.requestDetailDataSuccess(response.getData())).showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/positive/manage/queryPositiveByUserId")
                .get(userId);
    }
}
