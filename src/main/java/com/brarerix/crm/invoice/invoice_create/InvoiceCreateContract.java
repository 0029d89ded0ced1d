/*
 * Pairs the invoice-creation presenter and view interfaces. Each presenter query or save has a
 * matching view callback that receives its result: the type list for a code, the string returned
 * by a save, a draft, the last approvers, or a custom approval flow for a type.
 */
package com.brarerix.crm.invoice.invoice_create;

import com.brarerix.crm.invoice.model.request.InvoiceAddRequest;
import com.brarerix.crm.invoice.model.result.DraftInvoiceVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;

import java.util.List;

public class InvoiceCreateContract {
    interface Presenter extends BasePresenter<View> {
        void queryAllType(String p_code);
        /**
         * isSubmit chooses between a final submit and a draft save in the presenter, and the same
         * flag is handed back through addInvoiceSuccess.
         */
        void addInvoice(boolean isSubmit,InvoiceAddRequest request);
        void queryDraft(boolean invoiceCreate);
        void queryLast(boolean invoiceCreate);
        void queryCustomReviewerAndRecipientsByTypeId(String typeId);//自定义审批流程
    }

    interface View extends BaseView {
        void queryTypeListSuccess(String pCode, List<TypeModel> typeModels);
        void addInvoiceSuccess(boolean isSubmit, String data);
        void queryDraftSuccess(DraftInvoiceVO draft);
        void queryLastSuccess(ApprovesAndRecipientVO result);
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo result);//自定义审批流程
    }
}
