/*
 * Presenter for the cloud coin screen that posts its requests through HttpClient, tagged with the
 * view's net tag. A response counts as successful only when sysCode and code are both 200;
 * otherwise the server message is toasted. The pay methods build a BuyCoinReq, request a payment
 * order, and pass the returned order data to PayUtil to open the payment app.
 */
package com.brarerix.common.market.add;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.market.entity.QueryCoinRes;
import com.brarerix.common.market.entity.req.BuyCoinReq;
import com.brarerix.common.market.entity.req.CreatePayOrderRes;
import com.brarerix.common.market.entity.req.QueryCoinListReq;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pay.PayUtil;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class MemberBuyCloudCoinPresenter extends BasePresenterImpl<MemberBuyCloudCoinContract.View> implements MemberBuyCloudCoinContract.Presenter {

    @Override
    public void getCoinList() {
        // With no company id it shows a toast and sends no request, so the grid stays empty.
        if(TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            ToastUtils.show("未找到公司信息");
            return;
        }

        QueryCoinListReq req = new QueryCoinListReq();
        req.setCompanyId(SharedUtils.getCompanyId());

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryCoinRes>>(){}.getType(), (request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                mView.queryCoinListSuccess(response.getData());
            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/yunCoin/yunCoinListUser").postOrigin(req);
    }

    @Override
    public void sendAliPay(int yunCoin, double price) {
        BuyCoinReq req = new BuyCoinReq();
        req.setCompanyId(SharedUtils.getCompanyId());
        req.setPayType(3);
        req.setOrderAmount(price);

        // yunClassify is 1 for coin purchases, while the seat presenter sends 2; payType 3 is used
        // for Alipay.
        req.setYunClassify(1);
        req.setYunCoin(yunCoin);

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),(request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes res = response.getData();
                // A success response with no data ends quietly, with no toast.
                if(res == null) return;

                PayUtil.getInstance(mView.getContext()).sendAliPay(res.getAliAPP());

            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/pay/payAliApp").postOrigin(req);
    }

    @Override
    public void sendWxPay(int yunCoin, double price) {
        BuyCoinReq req = new BuyCoinReq();
        // Like the seat purchase, the WeChat request sets no company id: only payType 1, the
        // amount and the coins.
        req.setPayType(1);
        req.setOrderAmount(price);

        req.setYunClassify(1);
        req.setYunCoin(yunCoin);

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),(request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes res = response.getData();
                if(res == null) return;

                // The app id comes from the same WeChat order object that is passed as the first
                // argument.
                PayUtil.getInstance(mView.getContext()).sendWxPay(res.getWxAPP(), res.getWxAPP().getAppId());

            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/pay/payWeiXinAppOrNative").postOrigin(req);
    }
}
