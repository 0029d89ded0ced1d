/*
 * Posts customer record list queries and relays the parsed ConsumerAddRecordVO, or a failure, to
 * the view. Both overloads build a request tagged with the view's net tag, add a progress dialog
 * only when asked, and post the body object as given. They differ only in how the URL is chosen:
 * by sourceCode here, by the drill-down path below.
 */
package com.brarerix.crm.record.consumer;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ConsumerRecordPresenter extends BasePresenterImpl<ConsumerRecordContract.View> implements ConsumerRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO, int sourceCode) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerAddRecordVO>>() {
        }.getType(), (url, data) -> {
            // The payload is passed on unchecked; the view finishes its spinners and returns early
            // when it is null.
            ConsumerAddRecordVO consumerAddRecordVO = data.getData();
            mView.requestListSuccess(isRefresh, consumerAddRecordVO);
        }).onFailure(failure -> mView.requestListFailure());
        // sourceCode 1 picks the follow-list endpoint; every other value, including 3 when the
        // activity had no drill-down params, picks the new-customer list.
        if (sourceCode == 1) {
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getCustomerFollowList");
        } else {
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getNewInsertCustomerList");
        }
        if (showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);
    }
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams, String deepPath) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerAddRecordVO>>() {
        }.getType(), (url, data) -> {
            ConsumerAddRecordVO consumerAddRecordVO = data.getData();
            mView.requestListSuccess(isRefresh, consumerAddRecordVO);
        }).onFailure(failure -> mView.requestListFailure());
        // deepPath is appended directly to the host, so it must begin with a slash.
        request.url("https://crm-api.example"+deepPath);
        if (showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(deepParams);
    }
}
