/*
 * Asks the server to create a payment order for a package purchase and then starts the matching
 * payment. Each method posts the same BuyComboReq through HttpClient, tagged with the view's
 * network tag, and parses a Response wrapping CreatePayOrderRes. A reply counts as success only
 * when both the system code and the business code are 200; otherwise the server message is shown
 * as a toast. On success the Alipay and WeChat paths pass the returned order data to PayUtil,
 * while the coin path only tells the view. The view must be attached, because mView supplies the
 * tag and the context.
 */
package com.brarerix.common.market.order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.market.entity.req.BuyComboReq;
import com.brarerix.common.market.entity.req.CreatePayOrderRes;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pay.PayUtil;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class MemberBuyPresenter extends BasePresenterImpl<MemberBuyContract.View> implements MemberBuyContract.Presenter {



    @Override
    public void sendAliPay(BuyComboReq req) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),((request, response) -> {
            if (response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes aliPayParam = response.getData();
                // Missing order data ends the callback quietly, with no toast and no payment
                // started.
                if (aliPayParam == null)
                    return;

                PayUtil.getInstance(mView.getContext()).sendAliPay(aliPayParam.getAliAPP());
            } else {
                ToastUtils.show(response.getMessage());
            }
        })).url("https://api.service.example/api-member/v1/member/pay/payAliApp")
                .postOrigin(req);
    }

    @Override
    public void sendWxPay(BuyComboReq req) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),((request, response) -> {
            if (response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes wxPayParam = response.getData();
                if (wxPayParam == null)
                    return;
                PayUtil.getInstance(mView.getContext()).sendWxPay(wxPayParam.getWxAPP(), wxPayParam.getWxAPP().getAppId());
            } else {
                ToastUtils.show(response.getMessage());
            }
        })).url("https://api.service.example/api-member/v1/member/pay/payWeiXinAppOrNative")
                .postOrigin(req);
    }

    @Override
    public void coinPay(BuyComboReq req) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),((request, response) -> {
            if (response.getSysCode() == 200 && response.getCode() == 200) {
                 // The response data is not read here; success is only reported to the view.
                 mView.coinPaySuccess();
            } else {
                ToastUtils.show(response.getMessage());
            }
        })).url("https://api.service.example/api-member/v1/member/pay/payByYunPay")
                .postOrigin(req);
    }

}
