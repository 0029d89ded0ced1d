/*
 * Sends the two member configuration requests to the server and hands each parsed payload back to
 * the view. One call loads the package configuration and the other asks the server for a final
 * price. Both calls are tagged with the view's net tag and show a progress indicator on the view's
 * context. Their success listeners pass response.getData() to the view unchecked.
 */
package com.brarerix.common.market.config;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.market.entity.BasePriceVO;
import com.brarerix.common.market.entity.ComboConfigRes;
import com.brarerix.common.market.entity.req.CountFinalPriceReq;
import com.brarerix.common.market.entity.req.MemberConfigReq;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

public class MemberConfigPresenter extends BasePresenterImpl<MemberConfigContract.View>
        implements MemberConfigContract.Presenter {

    @Override
    public void getConfigData(MemberConfigReq req) {
        // The anonymous TypeToken subclass keeps the generic type Response<ComboConfigRes>
        // available at runtime, so the response body can be parsed into that exact type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ComboConfigRes>>() {
                }.getType(),
                new OnSuccessListener<Response<ComboConfigRes>>() {
                    @Override
                    public void success(Request request, Response<ComboConfigRes> response) {
                        mView.querySuccess(response.getData());
                    }
                })
                .url("https://api.example/api-member/v1/member/queryMemberDeploy")
                .showProgress(mView.getContext()).post(req);
    }

    @Override
    public void countFinalPrice(CountFinalPriceReq req) {
        // Sets isYun to 1 on the caller's own request object before posting, so every price
        // request carries this flag and the caller's object is changed in place.
        req.setIsYun(1);
        // Same request pattern as getConfigData, parsed as Response<BasePriceVO>. The data is
        // logged and then passed to the view's calculateSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BasePriceVO>>() {
                }.getType(),
                new OnSuccessListener<Response<BasePriceVO>>() {
                    @Override
                    public void success(Request request, Response<BasePriceVO> response) {
                        KLog.d(response.getData());
                        mView.calculateSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-member/v1/member/countFinalPrice")
                .showProgress(mView.getContext()).post(req);
    }

}
