/*
 * Loads types for a code through CRMUtils.querySelectType, using the view's context and network
 * tag. It hands the result to the view together with the same code so the view can tell which
 * query answered.
 */
package com.brarerix.crm.invoice.invoice_filter;

import com.brarerix.crm.CRMUtils;
import com.brarerix.mvp.BasePresenterImpl;

public class InvoiceFilterPresenter extends BasePresenterImpl<InvoiceFilterContract.View> implements InvoiceFilterContract.Presenter {
    @Override
    public void queryAllType(String typeCode) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), typeCode, result -> {
            mView.queryTypeListSuccess(typeCode, result);
        });
    }
}
