/*
 * Declares the two sides of the order selection screen. The presenter takes a refresh layout,
 * refresh and progress flags, and one of two query DTOs. It reports the decoded page back through
 * requestListSuccess together with the same refresh flag.
 */
package com.brarerix.crm.common.select_my_order;

import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderContract {

    interface View extends BaseView {

        /**
         * 查询列表数据回调
         *
         * @param data data
         */
        void requestListSuccess(boolean isRefresh, OrderManageListVO data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 查询列表数据
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress, OrderManageListDTO dto);

        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress, OrderRecordListDTO dto);
    }
}
