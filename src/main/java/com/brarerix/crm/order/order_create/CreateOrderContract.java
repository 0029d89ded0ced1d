/*
 * Declares the view and presenter pair for the create-order screen: the presenter sends order
 * saves, edits, type lookups and price lookups, and answers through the View callbacks.
 */
package com.brarerix.crm.order.order_create;

import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.order.CreateOrderDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：新增订单contract
 */
public class CreateOrderContract {
    interface View extends BaseView {
        void commitSuccess(String orderId);
        /**
         * Echoes back the code that was queried, so one callback can serve several type lists and
         * tell them apart.
         */
        void queryTypeListSuccess(String code, List<TypeModel> typeList);
        void queryReportPriceByChanceIdSuccess(ProductRecordBean bean);
        void queryReportPriceByChanceIdFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void createOrder(CreateOrderDTO data);
        void editOrder(CreateOrderDTO data);
        void queryAllType(String code);
        void queryReportPriceByChanceId(Map<String, Object> data);
    }
}
