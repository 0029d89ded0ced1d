package com.brarerix.crm.consumer_manage.shift_consumer_detail;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @Description: 转移客户详情
 */
public class ShiftConsumerDetailPresenter extends BasePresenterImpl<ShiftConsumerDetailContract.View> implements ShiftConsumerDetailContract.Presenter {
}
