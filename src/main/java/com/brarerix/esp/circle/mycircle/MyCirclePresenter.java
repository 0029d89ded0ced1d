/*
 * Fetches the fan and relation counts with an HTTP GET and passes the response data, which may be
 * null, to the view.
 */
package com.brarerix.esp.circle.mycircle;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyCirclePresenter extends BasePresenterImpl<MyCircleConstract.View> implements MyCircleConstract.Presenter {

    @Override
    public void queryFansAndRelationNum() {
        // The anonymous TypeToken subclass keeps the full generic type Response<FanRelationBean>,
        // so the body can be parsed into it. The view's net tag goes with the request.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<FanRelationBean>>() {}.getType(),new OnSuccessListener<Response<FanRelationBean>>() {
            @Override
            public void success(Request request, Response<FanRelationBean> result) {
                mView.querySuccess(result.getData());
            }
        }).url("https://social-api.example/api-social/v1/social/circle/queryFansNumAndRelationNum").get();
    }
}
