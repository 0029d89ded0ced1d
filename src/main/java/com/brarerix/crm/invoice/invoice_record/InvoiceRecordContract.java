/*
 * Pairs the invoice record screen with its presenter: the presenter loads a page of invoices, and
 * the view receives either the result with its refresh flag or a failure.
 */
package com.brarerix.crm.invoice.invoice_record;

import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InvoiceRecordContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, InvoiceListResult result);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isShowProgress, InvoiceListRequest request);
    }
}
