/*
 * Posts the thread-list query and hands the parsed data back to requestListSuccess, together with
 * the unchanged refresh flag. The Gson TypeToken tells the client to parse the body as a Response
 * wrapping SelectThreadListVO. The progress indicator appears only when requested, which the
 * activity does on its first load.
 */
package com.brarerix.crm.connect_presenter.select_thread;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectThreadPresenter extends BasePresenterImpl<SelectThreadContract.View> implements SelectThreadContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout layout, boolean refresh, boolean showProgress, SelectThreadListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SelectThreadListVO>>() {}.getType(),
                (request1, response) -> {
                    mView.requestListSuccess(refresh, response.getData());
                }).url("https://api.example/api-crm-clue/v1/crm/clue/queryClueList");
        if(showProgress)
            request.showProgress(mView.getContext());
        request.post(dto,layout);
    }
}
