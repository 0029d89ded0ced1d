/*
 * Defines the company feedback screen contract: the presenter can load a draft, save a draft or
 * submit feedback, and the view has one success callback for each.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import com.belmetec.esp.law_filing.filing.Feedback
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class AddCompanyFeedbackContract {

    interface Presenter : BasePresenter<View> {

        fun getCompanyAppraiseDraft()

        fun saveCompanyAppraiseDraft(feedback: Feedback)

        fun saveCompanyAppraise(feedback: Feedback)
    }

    interface View : BaseView {

        /**
         * The parameter is nullable, so implementations must handle a draft that comes back
         * absent.
         */
        fun getCompanyFeedbackDraftSuccess(feedback: Feedback?)

        fun saveCompanyFeedbackDraftSuccess()

        fun saveCompanyFeedbackSuccess()
    }
}
