/*
 * Contract for the cloud coin screen. The presenter fetches the coin packages and starts WeChat
 * Pay or Alipay orders for a chosen coin amount and price, and the view gets the package list
 * through its single callback.
 */
package com.brarerix.common.market.add;

import com.brarerix.common.market.entity.QueryCoinRes;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public interface MemberBuyCloudCoinContract {

    interface View extends BaseView {
        /**
         * 获取云币列表成功的回调
         *
         * @param res
         */
        void queryCoinListSuccess(QueryCoinRes res);
    }

    /**
     * Both pay methods take the coin amount first and the price second.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取可购买云币列表
         */
        void getCoinList();

        /**
         * 拉起支付宝支付
         *
         * @param finalYunCoin
         * @param finalPrice
         */
        void sendAliPay(int finalYunCoin, double finalPrice);

        /**
         * 拉起微信支付
         *
         * @param finalYunCoin
         * @param finalPrice
         */
        void sendWxPay(int finalYunCoin, double finalPrice);
    }
}
