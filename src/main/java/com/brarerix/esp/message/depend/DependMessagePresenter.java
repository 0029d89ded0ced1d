/*
 * Posts a service message page query and reports back to the view. It passes the decoded page on
 * success, or calls requestListFailure on failure so the view can roll back its page.
 */
package com.brarerix.esp.message.depend;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.DependMessageDTO;
import com.brarerix.esp.model.message.DependMessageVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DependMessagePresenter extends BasePresenterImpl<DependMessageContract.View> implements DependMessageContract.Presenter {
    /**
     * The response is parsed as a Response wrapping a PageVO of message beans, and the request is
     * tagged with the view's network tag. getData can be null, which requestListSuccess tolerates.
     */
    @Override
    public void requestList(DependMessageDTO data, SmartRefreshLayout refreshLayout) {
        // Post gets the query alone. The view finishes the refresh itself in its callbacks.
        HttpClient.request(mView.getNetTag(),  new TypeToken<Response<PageVO<DependMessageVO.DependMessageBean>>>() {}.getType(),
                (req, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-wes/wes/base/pageMessage")
                .post(data);
    }
}
