/*
 * Performs the network calls for buying document space. queryDocumentList GETs the priced options
 * for the stored company id and forwards them only when both sysCode and code are 200, otherwise
 * showing the server message. sendWxPay and sendAliPay build the same BuyComboReq, differing only
 * in payType (1 versus 3) and endpoint. Each hands the returned order data to PayUtil to launch
 * that payment app, while the payment outcome itself reaches the activity separately through its
 * pay listener.
 */
package com.brarerix.common.market.add;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.market.entity.ConfigParamItemSub;
import com.brarerix.common.market.entity.req.BuyComboReq;
import com.brarerix.common.market.entity.req.CreatePayOrderRes;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pay.PayUtil;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 购买文档空间
 */
public class MemberAddConfigParamPresenter extends BasePresenterImpl<MemberAddConfigParamContract.View> implements MemberAddConfigParamContract.Presenter {
    @Override
    public void queryDocumentList() {
        String companyId = SharedUtils.getCompanyId();
        // Without a company id nothing is requested, so the view never receives a list and the
        // option list stays empty.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ConfigParamItemSub>>>() {
        }.getType(), (request, response) -> {
            // Both the system code and the business code must be 200; any other combination only
            // shows the server message as a toast.
            if (response.getSysCode() == 200
                    && response.getCode() == 200) {
                //  成功后，获取返回对象
                mView.queryDocumentListSuccess(response.getData());
            } else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://api.service.example/api-member/v1/member/myteam/queryDocumentParam")
                .param("moduleCode", "OA-M4")
                .param("teamId", companyId)
                .get();
    }

    @Override
    public void sendWxPay(int docNum, double amount) {
        BuyComboReq req = new BuyComboReq();
        req.setCompanyId(SharedUtils.getCompanyId());
        // Pay type 1 marks a WeChat order; sendAliPay sends 3 for the same request otherwise.
        req.setPayType(1);
        // 购买文档空间
        req.setBuyType(3);
        req.setBuyDocumentSpace(docNum);
        req.setOrderAmount(amount);
        // 非云币 购买
        req.setYunClassify(2);
        // 购买云币数量为0
        req.setYunCoin(0);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CreatePayOrderRes>>() {
                }.getType(),
                (request, response) -> {
                    if (response.getSysCode() == 200
                            && response.getCode() == 200) {
                        //  成功后，获取返回对象
                        CreatePayOrderRes data = response.getData();
                        // A successful response with no data ends silently, without a toast or a
                        // payment launch.
                        if (data == null) {
                            return;
                        }

                        // 吊起微信支付
                        PayUtil.getInstance(mView.getContext())
                                .sendWxPay(data.getWxAPP(), data.getWxAPP().getAppId());
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                })
                .url("https://api.service.example/api-member/v1/member/pay/payWeiXinAppOrNative")
                .postOrigin(req);
    }

    @Override
    public void sendAliPay(int docNum, double amount) {
        BuyComboReq req = new BuyComboReq();
        req.setCompanyId(SharedUtils.getCompanyId());
        // Pay type 3 selects Alipay; the remaining fields match the WeChat request exactly.
        req.setPayType(3);
        // 购买文档空间
        req.setBuyType(3);
        req.setBuyDocumentSpace(docNum);
        req.setOrderAmount(amount);
        // 非云币 购买
        req.setYunClassify(2);
        // 购买云币数量为0
        req.setYunCoin(0);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CreatePayOrderRes>>() {
                }.getType(),
                (request, response) -> {
                    if (response.getSysCode() == 200
                            && response.getCode() == 200) {
                        //  成功后，获取返回对象
                        CreatePayOrderRes data = response.getData();
                        // As in the WeChat path, empty order data stops here without any feedback
                        // to the user.
                        if (data == null) {
                            return;
                        }

                        // 吊起支付宝支付
                        PayUtil.getInstance(mView.getContext())
                                .sendAliPay(data.getAliAPP());
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                })
                .url("https://api.service.example/api-member/v1/member/pay/payAliApp")
                .postOrigin(req);

    }
}
