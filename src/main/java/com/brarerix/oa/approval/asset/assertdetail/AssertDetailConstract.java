/*
 * Defines the view and presenter contract for the detail screen. The presenter fetches asset or
 * consumable detail by URL and id. The view receives one success callback per kind, plus a shared
 * failure callback. Both interfaces are package-private, so only classes in this package can
 * implement them.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AssertDetailConstract {
    interface View extends BaseView {
        void onAssertDetailSuccess(AssertDetailBeanNew adbn);

        void onConsumeDetailSuccess(ConsumeDetailBean bean);

        void onDetailFailure();
    }

    interface Presenter extends BasePresenter<View> {
        //请求资产详情的数据
        void getAssertData(String url, String assertID);

        //请求消耗品详情的数据
        void getConsumableData(String url,String consumableID);
    }
}
