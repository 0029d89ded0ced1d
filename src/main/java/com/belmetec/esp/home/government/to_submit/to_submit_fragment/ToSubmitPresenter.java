/*
 * Posts the list query to PROBLEM_MATTER_PAGE_SUBMIT_ITEM and forwards the outcome to the view's
 * success or failure callback.
 */
package com.belmetec.esp.home.government.to_submit.to_submit_fragment;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.ToSubmitListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToSubmitPresenter extends BasePresenterImpl<ToSubmitContract.View> implements ToSubmitContract.Presenter {

    @Override
    public void requestList(ToSubmitListDTO param, SmartRefreshLayout refreshLayout) {
        // The TypeToken makes the client parse the body as Response<BlowWhistleListVO>, and the
        // data is cast back before it reaches the view. The call is tagged with the view's net
        // tag, and the refresh layout goes to post.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<BlowWhistleListVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess((BlowWhistleListVO) response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.PROBLEM_MATTER_PAGE_SUBMIT_ITEM)
                .post(param, refreshLayout);
    }

}
