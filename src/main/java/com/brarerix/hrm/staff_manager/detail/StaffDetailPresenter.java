/*
 * Sends the staff detail screen's three network calls through HttpClient and forwards each parsed
 * result to the attached view. Each method builds a Gson TypeToken for the Response wrapper so the
 * body can be parsed into its generic type. Each request is tagged with the view's net tag, and
 * its callback calls the matching View method with response.getData(). Only the info and invite
 * calls show a progress indicator; the growth record call runs without one.
 */
package com.brarerix.hrm.staff_manager.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.UserGrowthRecord;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StaffDetailPresenter extends BasePresenterImpl<StaffDetailContract.View> implements StaffDetailContract.Presenter {


    @Override
    public void requestInfo(String userId) {
        Type type = new TypeToken<Response<StaffInfoVONew>>(){}.getType();
        HttpClient
                .<StaffInfoVONew>request(
                        mView.getNetTag(),
                        type,
                        (request, response) -> {
                            mView.requestListSuccess(response.getData());
                        }
                )
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/queryHomePageForApp")
                .get(userId);
    }

    @Override
    public void requestInvite(String userId) {
        // The raw Response type is enough here because the callback ignores the data and only
        // signals success to the view.
        Type type = new TypeToken<Response>(){}.getType();
        HttpClient
                .<Object>request(
                        mView.getNetTag(),
                        type,
                        (request, response) -> {
                            mView.requestInviteSuccess();
                        }
                )
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/inviteCompleteArchives")
                .get(userId);
    }
    @Override
    public void requestGrowthRecord(String userId) {
        // No showProgress here, so when this runs together with requestInfo only the info request
        // puts up a progress indicator.
        Type type = new TypeToken<Response<List<UserGrowthRecord>>>(){}.getType();
        HttpClient
                .<List<UserGrowthRecord>>request(
                        mView.getNetTag(),
                        type,
                        (request, response) -> {
                            mView.requestGrowthRecordSuccess(response.getData());
                        }
                )
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/queryUserGrowthRecord")
                .get(userId);
    }
}
