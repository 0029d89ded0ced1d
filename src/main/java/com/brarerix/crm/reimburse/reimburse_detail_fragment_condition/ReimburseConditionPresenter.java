/*
 * Posts the activity-list query and sends the outcome back to the view. A parsed Response passes
 * its data to requestListSuccess along with the caller's refresh flag, and any HttpFailure calls
 * requestListFailure. A progress dialog is attached only when asked for, and the refresh layout
 * goes along with the post call.
 */
package com.brarerix.crm.reimburse.reimburse_detail_fragment_condition;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.reimburse.ReimburseConditionDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReimburseConditionPresenter extends BasePresenterImpl<ReimburseConditionContract.View> implements ReimburseConditionContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isProgress, ReimburseConditionDTO reimburseConditionDTO) {
        // The request is tagged with the view's net tag, and the success lambda captures
        // isRefresh, which tells the view whether to replace or append its rows.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ReimburseConditionVO>>() {
                }.getType(),
                (request1, result) -> mView.requestListSuccess(isRefresh, result.getData()))
                .url("https://crm-api.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .onFailure((HttpFailure failure) -> {
                    mView.requestListFailure();
                });
        // showProgress is called before post, so the dialog is set up before the request goes out.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(reimburseConditionDTO, smartRefreshLayout);
    }
}
