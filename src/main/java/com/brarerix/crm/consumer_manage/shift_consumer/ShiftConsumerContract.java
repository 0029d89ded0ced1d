/*
 * Links the transfer screen to its presenter. The presenter sends a customer transfer or a clue
 * transfer, and the view needs only a success callback, on which it closes.
 */
package com.brarerix.crm.consumer_manage.shift_consumer;

import com.brarerix.crm.model.request.consumer_manage.ShiftConsumerDTO;
import com.brarerix.crm.model.request.thread.ShiftThreadDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @Description: 转移客户
 */
public class ShiftConsumerContract {
    interface View extends BaseView {

        /**
         * 保存成功
         */
        void shiftSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 转移客户
         */
        void shiftConsumer(ShiftConsumerDTO dto);

        /**
         * 转移线索
         */
        void shiftThread(ShiftThreadDTO dto);
    }
}
