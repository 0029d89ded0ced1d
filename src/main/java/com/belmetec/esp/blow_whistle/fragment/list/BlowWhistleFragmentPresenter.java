/*
 * Fetches one page of whistle-blow problem items by posting the request object to the problem-list
 * URL. It then hands the response data to the view's success callback, or calls the view's failure
 * callback. The refresh layout is passed to the HTTP helper together with the request body, and
 * the view is reached through mView from the base presenter.
 */
package com.belmetec.esp.blow_whistle.fragment.list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.BlowWhistleListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlowWhistleFragmentPresenter extends BasePresenterImpl<BlowWhistleFragmentContract.View> implements BlowWhistleFragmentContract.Presenter {

    @Override
    public void requestList(BlowWhistleListDTO dto,SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BlowWhistleListVO>>() {}.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure((failure) -> mView.requestListFailure())
                .url(EspUrl.PROBLEM_MATTER_LIST)
                .post(dto, refreshLayout);
    }
}
