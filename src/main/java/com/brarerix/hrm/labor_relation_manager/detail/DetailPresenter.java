/*
 * Each method builds an HttpClient request tagged with the view's net tag, shows progress on the
 * view's context, sets a fixed endpoint, and sends a GET with the single id. The success callback
 * forwards the parsed data to the matching view method.
 */
package com.brarerix.hrm.labor_relation_manager.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DetailPresenter extends BasePresenterImpl<DetailContract.View> implements DetailContract.Presenter {

    @Override
    public void requestList(String companyId) {
        // The anonymous TypeToken subclass keeps the generic type Response<ContractDetailVO>
        // available at runtime so the JSON can be parsed into it.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<ContractDetailVO>>() {}.getType(),(request, response) -> {
            mView.requestListSuccess(response.getData());
        })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-roster/hrm/roster/contract/queryUserContract")
                .get(companyId);
    }

    @Override
    public void requestDetail(String contractId) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<ContractData>>() {}.getType(),(request, response) -> {
                    mView.requestDetailSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-roster/hrm/roster/contract/queryContractDetail")
                .get(contractId);
    }

    @Override
    public void requestChildDel(String contractId) {
        // The raw Response type leaves the body data unused; only the success callback matters,
        // and it triggers delSuccess.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response>() {}.getType(), (request, response) -> {
            mView.delSuccess();
        })
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-roster/hrm/roster/contract/delContract")
                .get(contractId);
    }
}
