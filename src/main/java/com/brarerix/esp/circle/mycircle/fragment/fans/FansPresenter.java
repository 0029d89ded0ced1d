/*
 * Sends the fans page query and the follow toggle through HttpClient and forwards only successful
 * responses to the view. Each request is tagged with the view's net tag, and its JSON is parsed
 * into the generic Response type given by a Gson TypeToken. The isRefresh flag and the row
 * position travel through the callbacks unchanged.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansPresenter extends BasePresenterImpl<FansConstract.View> implements FansConstract.Presenter {

    @Override
    public void queryCircleFansList(final boolean isRefresh, FansModel fansModel, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps Response<FansBean> at runtime so Gson can parse
        // the nested data.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FansBean>>() {
                }.getType(),
                new OnSuccessListener<Response<FansBean>>() {
                    @Override
                    public void success(Request request, Response<FansBean> response) {
                        // getData() can be null, and the view then neither updates load-more nor
                        // appends rows.
                        mView.queryCircleFansListSuccess(isRefresh, response.getData());
                    }
                }).url("https://api.social.example/api-social/v1/social/circle/queryCircleFansList")
                .post(fansModel, refreshLayout);
    }

    @Override
    public void addCircleRelation(final int position, AddFavorModel dataBean) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        // The body is ignored; success alone makes the view toggle the row at this
                        // position.
                        mView.addCircleRelationSuccess(position);
                    }
                }).url("https://api.social.example/api-social/v1/social/circle/addCircleRelation")
                .post(dataBean);
    }
}
