/*
 * Sends the project list query as a POST and routes the outcome back to the view.
 */
package com.belmetec.esp.common.select_project;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectProjectPresenter extends BasePresenterImpl<SelectProjectContract.View> implements SelectProjectContract.Presenter {

    @Override
    public void requestList(SelectProjectDTO dto, SmartRefreshLayout refreshLayout, boolean isShow) {
        // The response is parsed as a Response wrapping SelectProjectVO, and only its data part,
        // which may be null, reaches the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SelectProjectVO>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestListSuccess(response.getData());
                });
        // The progress view is shown only when the caller asks for it, which the activity does for
        // its first load.
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // A failure is passed on to the view so it can roll back its page number.
        request.onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.PROJECT_LIST).post(dto, refreshLayout);
    }
}
