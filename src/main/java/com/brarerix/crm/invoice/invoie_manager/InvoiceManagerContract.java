/*
 * Pairs the invoice manager list screen with its presenter: the presenter loads a page of invoices
 * for a request, and the view gets onSuccess with the refresh flag and result, or onFailure.
 */
package com.brarerix.crm.invoice.invoie_manager;

import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @Description: 发票管理
 */
public class InvoiceManagerContract {
    interface View extends BaseView {

        void onSuccess(boolean isRefresh, InvoiceListResult result);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean isShowProgress, InvoiceListRequest request);
    }
}
