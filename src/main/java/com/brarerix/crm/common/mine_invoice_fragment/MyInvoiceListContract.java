/*
 * Declares both sides of the invoice list screen. The presenter takes a paging request plus
 * refresh and progress flags, and answers through requestListSuccess with the same refresh flag.
 */
package com.brarerix.crm.common.mine_invoice_fragment;

import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyInvoiceListContract{
  interface View extends BaseView{
    void requestListSuccess(boolean isRefresh, InvoiceListResult receiptListResult);
  }
  interface Presenter extends BasePresenter<View>{
    void requestList(boolean isRefresh, boolean showProgress,InvoiceListRequest invoiceListRequest);
  }
}
