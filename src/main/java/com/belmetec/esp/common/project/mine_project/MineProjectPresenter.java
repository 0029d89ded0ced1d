/*
 * Posts the list query to the project-list endpoint and forwards the reply to the view, calling
 * requestListSuccess on a response and requestListFailure on failure.
 */
package com.belmetec.esp.common.project.mine_project;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineProjectListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MineProjectPresenter extends BasePresenterImpl<MineProjectContract.View> implements MineProjectContract.Presenter {

    @Override
    public void requestList(MineCompanyDTO dto) {
        // The network tag comes from the view, and the TypeToken makes the client parse the body
        // as a Response wrapping MineProjectListVO. Only its data part reaches the view; it may be
        // null, and the view handles that case.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineProjectListVO>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.MINE_PROJECT_LIST).post(dto);
    }
}
