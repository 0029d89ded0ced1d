/*
 * Turns the screen's list, delete and revoke calls into HttpClient requests tagged with the view's
 * net tag. Each list method declares the parsed type through a TypeToken, optionally shows a
 * progress dialog, and posts the SearchDTO with the refresh layout. Its success lambda hands
 * response.getData() to the matching view callback. Delete and revoke always show progress, send a
 * single id by GET, and ignore the response body, only signalling success.
 */
package com.brarerix.hrm.labor_relation_manager.manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.StaffActionVONew;
import com.brarerix.hrm.model.StaffLeaveVO;
import com.brarerix.hrm.model.StaffPositiveVO;
import com.brarerix.hrm.model.test.SearchDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffManagePresenter extends BasePresenterImpl<StaffManageContract.View> implements StaffManageContract.Presenter {

    @Override
    public void requestEntryList(SmartRefreshLayout smartRefreshLayout, boolean showProgress, SearchDTO searchDTO) {
        // The TypeToken of Response<StaffActionVONew> makes getData() return the onboarding page,
        // which the view handles even when it is null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<StaffActionVONew>>() {
                }.getType(), (request1, response) -> mView.requestEntryListSuccess(response.getData()));
        // showDialog from the screen lands here, so pull-to-refresh, load-more and text-edit loads
        // skip the dialog.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
       // The SearchDTO is the request body, and the refresh layout goes along with it to the post
       // call.
       request.url("https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/pageWaitEntry").post(searchDTO,smartRefreshLayout);

    }

    @Override
    public void requestPositiveList(SmartRefreshLayout smartRefreshLayout, boolean showProgress, SearchDTO searchDTO) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<StaffPositiveVO>>() {
                }.getType(), (request1, response) -> mView.requestPositiveListSuccess(response.getData()));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // Same request shape as the entry list, parsed as StaffPositiveVO.
        request.url("https://hrm-api.example/api-hrm-roster/hrm/roster/positive/manage/pageWaitPositive").post(searchDTO,smartRefreshLayout);
    }

    @Override
    public void requestDimissionList( SmartRefreshLayout smartRefreshLayout, boolean showProgress, SearchDTO searchDTO) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<StaffLeaveVO>>() {

                }.getType(), (request1, response) -> mView.requestDimissionListSuccess(response.getData()));
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // Same request shape again, parsed as StaffLeaveVO, whose rows carry the id used by
        // revokeEntryList.
        request.url("https://hrm-api.example/api-hrm-roster/hrm/roster/dimission/manage/pageWaitDismission").post(searchDTO,smartRefreshLayout);
    }

    public void  delEntryList(String userId) {
        // A raw Response type is enough because the callback only signals success to the view.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response>() {}.getType(),(request ,response)->{
            mView.requestDelSuccess();
        }).showProgress(mView.getContext()).url("https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/delEntry").get(userId);
    }

    public void revokeEntryList(String id) {
        // Takes the record id from a leaving row, not a user id, and on success lets the view drop
        // the row at its saved position.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> {

            mView.requestRevokeSuccess();
        }).showProgress(mView.getContext()).url("https://hrm-api.example/api-hrm-roster/hrm/roster/dimission/manage/cancel").get(id);
    }
}
