/*
 * MVP contract pairing the presenter's insert, update and fetch-by-order-id calls with the view
 * callbacks that receive success or the fetched invoice.
 */
package com.brarerix.common.market.invoice;

import com.brarerix.common.market.entity.InvoiceVO;
import com.brarerix.common.model.request.InsertInvoiceRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InvoiceContract {

    interface View extends BaseView {

        void insertInvoiceSuccess();

        void updateInvoiceSuccess();

        void selectInvoice(InvoiceVO invoiceVO);
    }

    interface Presenter extends BasePresenter<View> {

        void insertInvoice(InsertInvoiceRequest request);

        void updateInvoice(InsertInvoiceRequest request);

        void selectInvoice(String orderId);
    }


}
