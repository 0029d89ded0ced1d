/*
 * Declares the invoice detail screen's presenter and view pair: the presenter loads or deletes an
 * invoice by id, and the view receives the loaded bean or a delete confirmation.
 */
package com.brarerix.crm.invoice.invoice_detail;

import com.brarerix.crm.invoice.model.result.InvoiceDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InvoiceDetailContract {
    interface Presenter extends BasePresenter<View> {
        void queryInvoiceDetail(String invoiceId);
        void deleteInvoice(String invoiceId);
    }

    interface View extends BaseView {
        void setInvoiceDetail(InvoiceDetailBean bean);

        void deleteInvoiceSuccess();
    }
}
