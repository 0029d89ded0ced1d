/*
 * Posts the paging request to the company linkman list endpoint and forwards the outcome to the
 * view. The response's data goes to requestListSuccess, and an HTTP failure goes to
 * requestListFailure.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.linkman;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_corporation.model.request.LinkmanDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.LinkmanVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class LinkmanPresenter extends BasePresenterImpl<LinkmanContract.View> implements LinkmanContract.Presenter {

    //列表
    @Override
    public void requestList(LinkmanDTO linkmanDTO, SmartRefreshLayout refreshLayout) {
        // The TypeToken keeps the generic Response<LinkmanVO> type at runtime, so the body is
        // parsed into the nested result type rather than plain maps.
        Type type = new TypeToken<Response<LinkmanVO>>() {
        }.getType();

        // The view's network tag is sent with the request, and the refresh layout goes along with
        // the body to post.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestListFailure())
                .url(EspUrl.COMPANY_LINKMAN_LIST)
                .post(linkmanDTO, refreshLayout);
    }
}
