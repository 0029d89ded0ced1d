/*
 * Declares the view and presenter pair for the chance data detail screen: the presenter looks up
 * one chance by its id and passes the result to the view's setter.
 */
package com.brarerix.crm.chance.chance_data_detail;

import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataDetailContract {
    interface View extends BaseView {

        //设置商机详情信息
        void setChanceDetail(ChanceDetailBean chanceDetail);
    }

    interface Presenter extends BasePresenter<View> {

        //查询商机详情信息
        void queryChanceDetail(String chanceId);
    }
}
