/*
 * Pairs the view callbacks the approval screen implements with the presenter calls it makes:
 * details are loaded by id, and reject and consent each report back through their own success
 * callback.
 */
package com.belmetec.esp.law_filing.approve

import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class FilingApproveContract {
    interface View : BaseView {
        fun requestApproveDetailsSuccess(filingEntity: FilingEntity?)

        fun rejectFilingSuccess()

        fun consentFilingSuccess()

    }

    interface Presenter : BasePresenter<View> {
        fun requestApproveDetails(id: String)

        fun rejectFiling(requestApproveFilingDTO:  FilingApproveActivity.RequestApproveFilingDTO)

        fun consentFiling(requestApproveFilingDTO: FilingApproveActivity.RequestApproveFilingDTO)

    }
}
