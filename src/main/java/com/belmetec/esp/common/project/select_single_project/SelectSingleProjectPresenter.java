/*
 * Builds one request for the project list, adds a progress indicator only when asked, and posts
 * the DTO together with the refresh layout.
 */
package com.belmetec.esp.common.project.select_single_project;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSingleProjectPresenter extends BasePresenterImpl<SelectSingleProjectContract.View> implements SelectSingleProjectContract.Presenter {

    @Override
    public void requestList(SelectSingleProjectDTO createProjectDTO, SmartRefreshLayout refreshLayout, boolean showProgress) {
        // The request is held in a variable so the progress indicator can be attached
        // conditionally before the failure handler, URL and post are chained on.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectSingleProjectVO>>() {
        }.getType(), (r, response) -> {
            mView.requestListSuccess(response.getData());
        });
        // True only for the activity's first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.PROJECT_LIST).post(createProjectDTO, refreshLayout);
    }
}
