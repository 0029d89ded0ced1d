/*
 * Posts one next-follow reminder page request and hands the decoded data to the view's
 * requestListSuccess.
 */
package com.brarerix.esp.message.crm_next_follow;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.NextFollowRemindDTO;
import com.brarerix.esp.model.message.NextFollowRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NextFollowPresenter extends BasePresenterImpl<NextFollowContract.View> implements NextFollowContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, NextFollowRemindDTO dto) {
        // The anonymous TypeToken keeps the generic type Response<NextFollowRemindVO> at runtime
        // so the reply can be parsed into it. The only callback given is this success one, and it
        // passes getData() through unchanged, which requestListSuccess checks for null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<NextFollowRemindVO>>() {
                }.getType(), (request1, response) -> {
                    mView.requestListSuccess(response.getData());
                })
                .url("https://crm-api.example/api-crm-base/v1/crm/msg/queryNextFollowMsgList");
        // Progress is shown only on request; the activity asks for it on the first load and on the
        // reload after returning from the detail screen.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
