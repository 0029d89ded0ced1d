/*
 * Issues the detail screen's three requests through HttpClient, each tagged with the view's net
 * tag and showing progress on its context. The detail is fetched by POSTing a request object,
 * while the delay list and the reply deletion send a single id with GET. Success callbacks unwrap
 * the response body for the view, except deletion, whose body is ignored.
 */
package com.belmetec.esp.blow_whistle.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.BaseMatterDTO;
import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BlowWhistleDetailPresenter extends BasePresenterImpl<BlowWhistleDetailContract.View> implements BlowWhistleDetailContract.Presenter {

    @Override
    public void requestDetail(BaseMatterDTO baseMatterDTO) {
        HttpClient
                .<ProblemMatterDetailBean>request(mView.getNetTag(), new TypeToken<Response<ProblemMatterDetailBean>>() {
                }.getType(), (request, response) -> {
                    mView.requestDetailSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url(EspUrl.BLOW_WHISTLE_DETAIL)
                .post(baseMatterDTO);
    }

    @Override
    public void requestApplyDelayList(String matterId) {
        HttpClient
                .<List<MatterApplyDelayDetailVO>>request(mView.getNetTag(), new TypeToken<Response<List<MatterApplyDelayDetailVO>>>() {
                }.getType(), (request, response) -> {
                    mView.requestApplyDelayListSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestApplyDelayListSuccess(null))
                .showProgress(mView.getContext())
                .url(EspUrl.PROBLEM_MATTER_LIST_ITEM_DELAY_BY_ITEM_ID)
                .get(matterId);
    }

    @Override
    public void requestDeleteReply(String id, int pos) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.requestDeleteReplySuccess(pos);
                })
                .showProgress(mView.getContext())
                .url(EspUrl.PROBLEM_MATTER_REPLY_DELETE)
                .get(id);
    }
}
