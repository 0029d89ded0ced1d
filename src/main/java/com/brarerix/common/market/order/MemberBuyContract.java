/*
 * Declares the purchase screen's view–presenter pair: the presenter sends a BuyComboReq by WeChat,
 * Alipay or coin balance. The view's coinPaySuccess is the success hook, and the purchase screen
 * also calls it after a listener success.
 */
package com.brarerix.common.market.order;

import com.brarerix.common.market.entity.req.BuyComboReq;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <b>功能描述：</b>会员购买的契约类<br>
 */
public interface MemberBuyContract {
    interface View extends BaseView {
        /**
         * 云币余额支付成功
         */
        void coinPaySuccess();
    }

    interface Presenter extends BasePresenter<MemberBuyContract.View> {
        /**
         * 微信支付
         *
         * @param param 参数
         */
        void sendWxPay(BuyComboReq param);

        /**
         * 支付宝支付
         *
         * @param param 参数
         */
        void sendAliPay(BuyComboReq param);

        /**
         * 云币余额支付
         *
         * @param param 参数
         */
        void coinPay(BuyComboReq param);
    }
}
