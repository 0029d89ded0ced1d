/*
 * Contract pairing the seat-purchase screen with its presenter. The presenter loads the preset
 * list, prices a custom seat count and starts WeChat Pay or Alipay orders, and it reports back
 * through the two View callbacks.
 */
package com.brarerix.common.market.add;

import com.brarerix.common.market.entity.AddPeopleParamRes;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public interface MemberAddPeopleContract {
    /**
     * These callbacks run only after a response whose sysCode and code are both 200; otherwise the
     * presenter shows the server message as a toast.
     */
    interface View extends BaseView {

        /**
         * 查询人数成功的回调
         *
         * @param res
         */
        void queryPeopleSuccess(AddPeopleParamRes res);

        /**
         * 自定义添加人数成功的回掉
         *
         * @param price
         */
        void queryCustomPeopleSuccess(Integer price);

    }

    /**
     * The pay methods take the seat count first and the price second, both taken from the
     * activity's mFinalNum and mFinalPrice.
     */
    interface Presenter extends BasePresenter<MemberAddPeopleContract.View> {

        /**
         * 查询添加人数列表
         */
        void queryPeopleList();

        /**
         * 自定义添加人数
         *
         * @param peopleNum
         */
        void plusPeople(int peopleNum);

        /**
         * 发起支付宝支付
         *
         * @param peopleNum
         * @param finalPrice
         */
        void sendAliPay(int peopleNum, double finalPrice);

        /**
         * 发起微信支付
         * @param peopleNum
         * @param finalPrice
         */
        void sendWxPay(int peopleNum, double finalPrice);
    }
}
