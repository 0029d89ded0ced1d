/*
 * Sends the contract page query as a POST through the shared HttpClient and passes the decoded
 * page back to the view.
 */
package com.brarerix.hrm.labor_relation_manager.list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PageStaffContractDTO;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractListManagerPresenter extends BasePresenterImpl<ContractListManagerContract.View>
        implements ContractListManagerContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean progress, PageStaffContractDTO data) {
        // The TypeToken tells the client to parse the body as a Response wrapping
        // PageUtilOfStaffContractVO. The callback forwards only its data, and requestListSuccess
        // checks that data for null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageUtilOfStaffContractVO>>() {
                }.getType(), (req, response) -> {
                    mView.requestListSuccess(response.getData());
                }).url("https://api.example/api-hrm-roster/hrm/roster/contract/pageContract");
        // A progress dialog is shown only on request; the fragment always passes false.
        if (progress) {
            request.showProgress(mView.getContext());
        }
        request.post(data, smartRefreshLayout);
    }
}
