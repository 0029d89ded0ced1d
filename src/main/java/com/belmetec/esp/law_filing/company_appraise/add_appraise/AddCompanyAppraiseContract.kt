/*
 * Declares the MVP contract for the company evaluation screen. The presenter uploads attachments
 * and saves the evaluation, and the view gets a callback after each step succeeds.
 */
package com.belmetec.esp.law_filing.company_appraise.add_appraise

import com.belmetec.esp.law_filing.filing.Evaluate
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class AddCompanyAppraiseContract {

    interface View : BaseView {

        fun uploadAttachmentSuccess(attachmentList: List<AttachmentFileModel>?)

        fun saveCompanyAppraiseSuccess()
    }

    interface Presenter : BasePresenter<View> {

        fun uploadAttachmentFile(attachmentList: List<AttachmentFileModel>?)

        fun saveCompanyAppraise(evaluate: Evaluate)
    }
}
