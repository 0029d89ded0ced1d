/*
 * Posts the task reminder query and returns the decoded page to the view, with an optional
 * progress dialog.
 */
package com.brarerix.esp.message.plat_task;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class PlatTaskRemindPresenter extends BasePresenterImpl<PlatTaskRemindContract.View> implements PlatTaskRemindContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShow, CRMMsgRemindDTO request) {
        // The anonymous TypeToken subclass keeps the full generic type, so the body parses into a
        // Response wrapping a PageVO of reminders.
        Type type = new TypeToken<Response<PageVO<CRMMsgRemindVO.ListBean>>>() {
        }.getType();
        // The success callback forwards only response.getData(), which can be null, plus the
        // isRefresh flag unchanged; the view's net tag goes with the request.
        Request listRequest = HttpClient.request(mView.getNetTag(), type, (call, response) -> {
            mView.requestListSuccess(isRefresh, response.getData());
        }).url("https://api.example/api-crm-base/v1/crm/msg/queryCrmTaskMsgList");
        if (isShow) {
            listRequest.showProgress(mView.getContext());
        }
        // The refresh layout goes with the request, so a failed pull ends its spinner too.
        listRequest.post(request, refreshLayout);
    }
}
