/*
 * Fetches one page of staff contracts by POSTing the given DTO. The parsed data is handed back to
 * the view through requestListSuccess.
 */
package com.brarerix.hrm.labor_relation_manager.contract_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PageStaffContractDTO;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractManagerPresenter extends BasePresenterImpl<ContractManagerContract.View> implements ContractManagerContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean needDialog, PageStaffContractDTO pageStaffContractDTO) {
        // The TypeToken tells the client to parse the body as Response<PageUtilOfStaffContractVO>.
        // The success lambda forwards only response.getData() to the view.
        Request<PageUtilOfStaffContractVO> request = HttpClient.<PageUtilOfStaffContractVO>request(mView.getNetTag(),
                new TypeToken<Response<PageUtilOfStaffContractVO>>() {
                }.getType(), (tag, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-hrm-roster/hrm/roster/contract/pageContract");
        // A progress dialog is attached only on request, so pull-to-refresh calls can skip it.
        if(needDialog){
            request.showProgress(mView.getContext());
        }
        // The refresh layout goes to the client along with the body.
        request.post(pageStaffContractDTO, refreshLayout);
    }

}
