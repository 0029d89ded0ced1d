/*
 * Couples the order activity-feed view with its presenter: the presenter loads one page of feed
 * entries from a query DTO and reports back either that page with its refresh flag or a failure.
 */
package com.brarerix.crm.order.order_detail.detail_order_condition;

import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderConditionContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ConsumerConditionVO response);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowLoading, ConsumerConditionListDTO conditionListDTO);
    }
}
