/*
 * Posts the query object to the paged will-item endpoint under the view's network tag, along with
 * the refresh layout. It parses the reply as `Response<WillListVO>` and hands its data to
 * `requestListSuccess`; failures are routed to `requestListFailure`.
 */
package com.belmetec.esp.blow_whistle.will;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.WillListDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WillPresenter extends BasePresenterImpl<WillContract.View> implements WillContract.Presenter {


    @Override
    public void requestList(WillListDTO postParam, SmartRefreshLayout refreshLayout) {
        // The anonymous `TypeToken` subclass captures the full generic type, so Gson can build the
        // nested `Response<WillListVO>`, which a plain class literal cannot express.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WillListVO>>() {
        }.getType(), (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.PROBLEM_MATTER_PAGE_WILL_ITEM)
                .post(postParam, refreshLayout);
    }
}
