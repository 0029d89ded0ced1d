/*
 * Posts the page request DTO to the message paging service and hands the parsed page, or a
 * failure, back to the view. The refresh layout passed in is only finished on the success path.
 * The view's failure handler stops it otherwise.
 */
package com.brarerix.esp.message.green_through_trian;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.DependMessageDTO;
import com.brarerix.esp.model.message.DependMessageVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class GreenThroughTrainMessagePresenter extends BasePresenterImpl<GreenThroughTrainMessageContract.View>
        implements GreenThroughTrainMessageContract.Presenter {
    @Override
    public void requestList(DependMessageDTO dto, SmartRefreshLayout smartRefreshLayout) {
        // The anonymous TypeToken subclass keeps the full generic type, so the response is parsed
        // into a PageVO of message beans rather than raw maps.
        Type type = new TypeToken<Response<PageVO<DependMessageVO.DependMessageBean>>>() {
        }.getType();
        HttpClient
                .request(mView.getNetTag(), type, (request, response) -> {
                    // The layout may be null, so it is checked before use. It is finished before
                    // the view reacts, so the view may then enable or disable refresh on a settled
                    // layout.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }
                    mView.requestListSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestListFailure())
                .url("https://backend.example/api-wes/wes/base/pageMessage")
                .post(dto);
    }
}
