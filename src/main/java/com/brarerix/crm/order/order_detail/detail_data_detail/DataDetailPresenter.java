/*
 * Presenter for the order data detail fragment that adds nothing beyond BasePresenterImpl.
 */
package com.brarerix.crm.order.order_detail.detail_data_detail;

import com.brarerix.mvp.BasePresenterImpl;

public class DataDetailPresenter extends BasePresenterImpl<DataDetailContract.View>
        implements DataDetailContract.Presenter {
}
