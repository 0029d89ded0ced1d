/*
 * Contract for buying document space: the presenter fetches priced options and creates WeChat or
 * Alipay orders, and the view receives the option list.
 */
package com.brarerix.common.market.add;

import com.brarerix.common.market.entity.ConfigParamItemSub;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 购买文档空间
 */
public interface MemberAddConfigParamContract {
    interface View extends BaseView {
        void queryDocumentListSuccess(List<ConfigParamItemSub> list);
    }

    interface Presenter extends BasePresenter<View> {
        void queryDocumentList();
        // 支付文档
        void sendWxPay(int params, double amount);
        /**
         * Takes the same document size and order amount as sendWxPay, but places the order through
         * Alipay.
         */
        void sendAliPay(int params, double amount);
    }
}
