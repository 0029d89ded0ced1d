/*
 * Posts the ApplyParamBean to the paged applications endpoint, tagged with the view's net tag, and
 * parses the body as Response<ApplyRootBean>. Success passes the data payload to onSuccess and
 * failure calls onFailure; both carry the caller's isRefresh flag.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ApplyAssertPresenter extends BasePresenterImpl<ApplyAssertContract.View> implements ApplyAssertContract.Presenter {
    @Override
    public void requestData(boolean isRefresh, ApplyParamBean bean) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApplyRootBean>>() {
            }.getType(),
                (request, response) -> {
                    mView.onSuccess(response.getData(), isRefresh);
                })
                .onFailure(httpFailure -> mView.onFailure(isRefresh))
                .url("https://api.example/api-asset/v1/asset/asset/pageMyGoodsApply").post(bean);
    }
}
