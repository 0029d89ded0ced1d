/*
 * Posts the query model to the circle message endpoint. On success it passes the response data to
 * the view, together with the unchanged isRefresh flag, so the view knows which kind of load the
 * data answers.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessagePresenter extends BasePresenterImpl<MessageConstract.View> implements MessageConstract.Presenter {
    @Override
    public void queryCircleMessage(boolean isRefresh,QueryMessageModel queryMessageModel, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the generic Response<MessageBean> type at
        // runtime, which erasure would otherwise lose, so Gson can parse the body into it. The
        // view's net tag is passed as the request tag.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MessageBean>>() {
                }.getType(),
                new OnSuccessListener<Response<MessageBean>>() {
                    @Override
                    public void success(Request request, Response<MessageBean> response) {
                        mView.queryCircleMessageSuccess(isRefresh,response.getData());
                    }
                })
                .url("https://api.example/api-social/v1/social/circle/queryCircleMessage")
                .post(queryMessageModel, refreshLayout);
    }
}
