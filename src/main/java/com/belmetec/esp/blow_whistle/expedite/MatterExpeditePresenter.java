/*
 * Sends the expedite screen's two HTTP requests through HttpClient. Each request is tagged with
 * the view's net tag and shows a progress indicator on the view's context. Only success is passed
 * back, through a matching view callback.
 */
package com.belmetec.esp.blow_whistle.expedite;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.MatterExpediteDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MatterExpeditePresenter extends BasePresenterImpl<MatterExpediteContract.View> implements MatterExpediteContract.Presenter {

    @Override
    public void queryItemUntreatedUserList(String id) {
        // GETs the untreated users for the matter id. The TypeToken tells the parser the data is a
        // list of DetailUserBean, and that data goes straight to the view.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ProblemMatterDetailBean.DetailUserBean>>>(){}.getType(),
                (request, response) -> mView.queryItemUntreatedUserListSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(EspUrl.QUERY_ITEM_UNTREATED_USER)
                .get(id);
    }

    @Override
    public void requestExpedite(MatterExpediteDTO dto) {
        // POSTs the DTO; the response body is typed as Object and ignored, because only success
        // matters here.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>(){}.getType(),
                ((request, response) -> mView.requestExpediteSuccess()))
                .showProgress(mView.getContext())
                .url(EspUrl.PROBLEM_MATTER_EXPEDITE)
                .post(dto);
    }
}
