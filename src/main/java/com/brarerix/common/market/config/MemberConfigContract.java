/*
 * Pairs the member configuration screen with its presenter. The presenter loads combo config data
 * and recounts prices from request objects, then reports results through the view's querySuccess
 * and calculateSuccess callbacks.
 */
package com.brarerix.common.market.config;

import com.brarerix.common.market.entity.BasePriceVO;
import com.brarerix.common.market.entity.ComboConfigRes;
import com.brarerix.common.market.entity.req.CountFinalPriceReq;
import com.brarerix.common.market.entity.req.MemberConfigReq;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public interface MemberConfigContract {
    interface View extends BaseView {
        void querySuccess(ComboConfigRes configRes);

        void calculateSuccess(BasePriceVO priceVo);
    }

    interface Presenter extends BasePresenter<View> {
        void getConfigData(MemberConfigReq req);
        void countFinalPrice(CountFinalPriceReq req);
    }
}
