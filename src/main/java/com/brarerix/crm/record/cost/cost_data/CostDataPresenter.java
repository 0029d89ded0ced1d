/*
 * Posts the cost-data query and sends the parsed result, or the failure, back to the view.
 */
package com.brarerix.crm.record.cost.cost_data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.CostDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CostDataPresenter extends BasePresenterImpl<CostDataContract.View>
        implements CostDataContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean progress, AddRecordDTO dto) {
        // The answer is parsed as Response<CostDataVO> and only its data part goes on, which can
        // be null; isRefresh is passed back unchanged so the activity knows whether to clear its
        // rows.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<CostDataVO>>() {}.getType(),
                        (call, response) -> {
                            mView.requestListSuccess(isRefresh, response.getData());
                        })
                .onFailure(failure -> {
                    mView.requestListFailure();
                })
                .url("https://api.example/api-bi/api/v1/biCrm/getCustomerCostDataTo");
        // A progress indicator shows only when asked for, which the activity does on its first
        // load.
        if (progress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
