/*
 * Sends the followed-users page query and the follow toggle through HttpClient and forwards only
 * successful responses to the view. Each request is tagged with the view's net tag and parsed into
 * a Response of the given type. The isRefresh flag and the row position are captured in the
 * callbacks so the view gets them back unchanged.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionPresenter extends BasePresenterImpl<MyAttentionConstract.View> implements MyAttentionConstract.Presenter {

    @Override
    public void queryCircleRelationList(final boolean isRefresh, AttentionModel attentionModel, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the generic type Response<AttentionBean> at
        // runtime, which Gson needs to parse the nested data.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<AttentionBean>>() {
                }.getType(),
                new OnSuccessListener<Response<AttentionBean>>() {
                    @Override
                    public void success(Request request, Response<AttentionBean> response) {
                        // getData() can be null, and the view then skips both the load-more update
                        // and the append.
                        mView.queryCircleRelationListSuccess(isRefresh, response.getData());
                    }
                }).url("https://api.social.example/api-social/v1/social/circle/queryCircleRelationList")
                .post(attentionModel, refreshLayout);
    }

    @Override
    public void addCircleRelation(final int position, AddFavorModel dataBean) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        // The response body is ignored; success alone tells the view to toggle the
                        // row at this position.
                        mView.addCircleRelationSuccess(position);
                    }
                }).url("https://api.social.example/api-social/v1/social/circle/addCircleRelation")
                .post(dataBean);
    }
}
