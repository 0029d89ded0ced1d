/*
 * Pairs the order-record list's presenter with its view: the presenter takes a paged AddRecordDTO,
 * and the view gets the page data or a failure.
 */
package com.brarerix.crm.record.invoice;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.InvoiceAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InvoiceRecordContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFirstPage, boolean showProgress, AddRecordDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isFirstPage, InvoiceAddRecordVO data);

        void requestListFailure();
    }
}
