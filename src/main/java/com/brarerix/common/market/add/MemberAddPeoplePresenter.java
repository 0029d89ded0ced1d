/*
 * Presenter that sends the seat-purchase screen's requests through HttpClient, tagged with the
 * view's net tag, and forwards the results to the view. Each handler treats a response as
 * successful only when sysCode and code are both 200, and otherwise toasts the server message. The
 * two pay methods build a BuyComboReq for the seat purchase, request a payment order, and hand the
 * returned order data to PayUtil to open the payment app.
 */
package com.brarerix.common.market.add;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.market.entity.AddPeopleParamRes;
import com.brarerix.common.market.entity.req.BuyComboReq;
import com.brarerix.common.market.entity.req.CreatePayOrderRes;
import com.brarerix.common.market.entity.req.PlusAddPeopleReq;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pay.PayUtil;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class MemberAddPeoplePresenter extends BasePresenterImpl<MemberAddPeopleContract.View> implements MemberAddPeopleContract.Presenter {

    @Override
    public void queryPeopleList() {
        final String companyId = SharedUtils.getCompanyId();
        // Without a company id no request is made and the view gets no callback, so the grid keeps
        // its placeholder entry.
        if(TextUtils.isEmpty(companyId)) return;

        // The company id from SharedUtils is sent as the teamId query parameter of a GET request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddPeopleParamRes>>(){}.getType(), (request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                mView.queryPeopleSuccess(response.getData());
            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/myteam/queryPeopleParam")
                .param("teamId", companyId)
                .get();
    }

    @Override
    public void plusPeople(int peopleNum) {
        // Asks the server to price an arbitrary seat count. This body goes out with post, while
        // the pay calls use postOrigin.
        final PlusAddPeopleReq req = new PlusAddPeopleReq();
        req.setTeamId(SharedUtils.getCompanyId());
        req.setParamValue(peopleNum);

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>(){}.getType(),(request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                mView.queryCustomPeopleSuccess(response.getData());
            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/myteam/configParamOfPlusPeople").post(req);
    }

    @Override
    public void sendAliPay(int peopleNum, double finalPrice) {
        BuyComboReq req = new BuyComboReq();
        req.setCompanyId(SharedUtils.getCompanyId());
        // Alipay orders send payType 3 and WeChat orders send payType 1; these are not the 0/1
        // values the payment dialog reports.
        req.setPayType(3);
        req.setBuyPeople(peopleNum);
        req.setBuyType(4);  // 购买加人数的类别 = 4
        req.setOrderAmount(finalPrice);
        // yunClassify is 2 for seat purchases, while the cloud coin presenter sends 1.
        req.setYunClassify(2);
        req.setYunCoin(0);  // 因为购买加人数，，购买云币 = 0

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),(request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes res = response.getData();
                // A success response with no data ends quietly, with no toast.
                if(res == null) return;

                // The outcome is not returned here; the activity learns it through its
                // PayResultListener callbacks.
                PayUtil.getInstance(mView.getContext()).sendAliPay(res.getAliAPP());

            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/pay/payAliApp").postOrigin(req);
    }

    @Override
    public void sendWxPay(int peopleNum, double finalPrice) {
        // Unlike sendAliPay, this request sets no company id.
        BuyComboReq req = new BuyComboReq();
        req.setPayType(1);
        req.setBuyType(4);  // 购买加人数的类别 = 4
        req.setBuyPeople(peopleNum);
        req.setOrderAmount(finalPrice);

        req.setYunClassify(2);
        req.setYunCoin(0);  // 因为购买加人数，，购买云币 = 0

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreatePayOrderRes>>(){}.getType(),(request, response) -> {
            if(response.getSysCode() == 200 && response.getCode() == 200) {
                CreatePayOrderRes res = response.getData();
                if(res == null) return;

                // The WeChat order object also supplies the app id passed alongside it.
                PayUtil.getInstance(mView.getContext()).sendWxPay(res.getWxAPP(), res.getWxAPP().getAppId());

            }else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://member-api.example/api-member/v1/member/pay/payWeiXinAppOrNative").postOrigin(req);
    }
}
