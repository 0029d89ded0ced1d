/*
 * Contract for loading a list of TypeModel entries by type code, with the result handed back to
 * the view.
 */
package com.brarerix.crm.invoice.invoice_filter;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class InvoiceFilterContract {
    interface View extends BaseView {
        void queryTypeListSuccess(String typeCode, List<TypeModel> result);
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String typeCode);
    }
}
