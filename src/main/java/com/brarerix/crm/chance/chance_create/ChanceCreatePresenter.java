/*
 * Runs the network calls for the opportunity form. Dropdown options are loaded through a shared
 * helper. Inserts and updates are posted with a progress dialog tagged by the view's net tag, and
 * each result is sent to the matching success callback of the view.
 */
package com.brarerix.crm.chance.chance_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.chance.model.request.ChanceBean;
import com.brarerix.crm.chance.model.request.ChanceRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceCreatePresenter extends BasePresenterImpl<ChanceCreateContract.View> implements ChanceCreateContract.Presenter {

    @Override
    public void queryAllType(String type) {
        // Passes type back with the list, so the view can tell which dropdown the options belong
        // to.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, list -> mView.queryTypeListSuccess(type,list));
    }

    @Override
    public void addChance(int type, ChanceRequest chanceRequest) {
        // Returns the string data from the server together with the caller's int type, unchanged,
        // so one callback can serve several ways of saving.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<String>>(){}.getType(),
                (request, response) -> mView.addChanceSuccess(type,response.getData()))
                .url("https://api.crm.example/api-crm-chance/v1/crm/chance/insert")
                .showProgress(mView.getContext())
                .post(chanceRequest);
    }

    @Override
    public void editChance(ChanceBean chanceBean) {
        // The response is decoded as a ChanceRequest, but editChanceSuccess is called without it,
        // so the view gets no data back.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ChanceRequest>>(){}.getType(),
                (request, response) -> mView.editChanceSuccess())
                .url("https://api.crm.example/api-crm-chance/v1/crm/chance/update")
                .showProgress(mView.getContext())
                .post(chanceBean);
    }
}
