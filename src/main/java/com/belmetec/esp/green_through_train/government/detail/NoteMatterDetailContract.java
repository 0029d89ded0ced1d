/*
 * Pairs the detail screen with its presenter: the view asks queryDetail to load an item by id and
 * receives the loaded MatterDetailVO through queryDetailSuccess.
 */
package com.belmetec.esp.green_through_train.government.detail;

import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 事项留言详情接口
 */
public class NoteMatterDetailContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 查询详情
         *
         * @param id id
         */
        void queryDetail(String id);
    }

    interface View extends BaseView {
        /**
         * 查询详情事务成功
         *
         * @param matterDetail 事务详情对象
         */
        void queryDetailSuccess(MatterDetailVO matterDetail);

    }

}
