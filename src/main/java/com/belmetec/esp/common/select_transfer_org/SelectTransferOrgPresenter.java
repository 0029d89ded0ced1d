/*
 * Fetches the organisation list for the picker with a GET request to the problem-group endpoint,
 * sending the group type and showing a progress indicator on the view's context. The request uses
 * the view's net tag. The body is parsed as a Response wrapping a list of MatterTransferOrgBean,
 * and its data goes to requestListSuccess. A failed request calls requestListFailure.
 */
package com.belmetec.esp.common.select_transfer_org;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectTransferOrgPresenter extends BasePresenterImpl<SelectTransferOrgContract.View> implements SelectTransferOrgContract.Presenter {


    @Override
    public void requestList(String groupType) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MatterTransferOrgBean>>>() {
                }.getType(), (request, response) ->
                        mView.requestListSuccess(response.getData())
        )
                .onFailure(failure -> mView.requestListFailure()
                )
                .url(EspUrl.PROBLEM_MATTER_LIST_ALL_COUNTRY_PROBLEM_GROUP)
                .showProgress(mView.getContext())
                .get(groupType);

    }
}
