/*
 * Loads the full unit list for a matter and role with a GET request, showing a progress indicator
 * while it runs, and passes the parsed list to the view.
 */
package com.belmetec.esp.common.select_dispatch_unit;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectDispatchUnitPresenter extends BasePresenterImpl<SelectDispatchUnitContract.View> implements SelectDispatchUnitContract.Presenter {

    @Override
    public void requestList(String itemId, String roldId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OrgListBean>>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(e -> mView.requestListSuccess(null))
                .url(EspUrl.PROBLEM_MATTER_LIST_DISPATCH_UNIT)
                .showProgress(mView.getContext())
                .get(itemId, roldId);

    }

}
