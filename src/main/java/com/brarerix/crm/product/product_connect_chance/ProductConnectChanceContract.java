/*
 * Pairs the two sides of the linked-opportunity list. The presenter takes a progress flag and a
 * query DTO, and the view gets either the parsed page, which may be null, or a bare failure.
 */
package com.brarerix.crm.product.product_connect_chance;

import com.brarerix.crm.product.product_connect_order.ProductConnectOrderDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 关联商机契约
 */
public class ProductConnectChanceContract {
    interface Presenter extends BasePresenter<View> {
        //请求列表
        void requestList(boolean showProgress, ProductConnectOrderDTO dto);
    }

    interface View extends BaseView {
        //列表回调成功数据
        void requestListSuccess(ProductConnectChanceVO vo);

        //列表失败
        void requestListFailure();
    }
}
