/*
 * Posts the paged system-notification query for the DTO built by the view and passes the response
 * data, possibly null, straight to requestListSuccess. The view owns all paging state; this
 * presenter keeps none between calls.
 */
package com.brarerix.esp.message.sys_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.esp.model.message.SysRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 系统通知
 */
public class SystemRemindPresenter extends BasePresenterImpl<SystemRemindContract.View> implements SystemRemindContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, MessageListDTO messageListDTO) {
        Request<SysRemindVO> request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SysRemindVO>>() {
        }.getType(), (identifier, response) -> {
            mView.requestListSuccess(response.getData());
        });


        // Only the view's first load asks for a progress dialog; later pulls pass false.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        // The refresh layout is posted along with the DTO, so the request handles that indicator
        // alongside the call.
        request.url("https://api.example/api-sso/api/message/queryWesSystemMessagePage")
                .post(messageListDTO, refreshLayout);
    }


}
