/*
 * Posts the paging parameters to the asset service and hands the parsed data to the view. Both
 * callbacks capture the isRefresh flag, so the view learns which kind of request finished.
 * getData() is passed as is, and the view returns early when it is null.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RecipientAssertPresenter extends BasePresenterImpl<RecipientAssertConstract.View>
        implements RecipientAssertConstract.Presenter {

    @Override
    public void requestData(final boolean isRefresh, RecipientParamBean recipientParamBean) {

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<RecipientRootBean>>() {
                }.getType(),
                (Request request, Response<RecipientRootBean> response) -> mView.onSuccess(response.getData(), isRefresh))
                .onFailure((HttpFailure failure) -> mView.onFailure(isRefresh))
                .url("https://asset-api.example/api-asset/v1/asset/asset/pageMyGoodsRecipients")
                .post(recipientParamBean);
    }
}
