/*
 * Sends the contract create, edit, renew, terminate and detail requests for the contract screens
 * and reports each success back to the attached view. Every method builds a request tagged with
 * the view's net tag, parses the reply with a Gson TypeToken, shows a progress indicator on the
 * view's context and sends the DTO or id. The success lambda then calls the matching view
 * callback.
 */
package com.brarerix.hrm.labor_relation_manager.operation;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractNewDTO;
import com.brarerix.hrm.model.DetailVO;
import com.brarerix.hrm.model.TerminateContractDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ContractOperationPresenter extends BasePresenterImpl<ContractOperation.View> implements ContractOperation.Presenter {


    @Override
    public void requestAddOrEdit(ContractNewDTO dto) {
        // The request is built first and its URL is filled in below, because the endpoint depends
        // on the DTO. The success callback ignores the returned contract.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DetailVO.StaffContractVOSBean>>() {
                }.getType(),
                (request1, data) -> mView.requestAddSuccess())
        ;
        // An empty or null id means the contract does not exist yet, so it goes to the add
        // endpoint; any non-empty id is routed to edit.
        if (TextUtils.isEmpty(dto.getId())) {

            request.url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/addContract");
        } else {
            request.url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/editContract");
        }


        request.showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestOver(TerminateContractDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (tag, data) -> mView.requestOverSuccess())
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/terminateContract")
                .post(dto);
    }

    @Override
    public void requestRenew(ContractNewDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (tag, data) -> mView.requestReNewSuccess())
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/renewContract")
                .post(dto);
    }

    @Override
    public void requestDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContractData>>() {
                        }.getType(),
                (tag, data) -> mView.requestDetailSuccess(data.getData()))
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/queryContractDetail")
                .get(id);
    }

}
