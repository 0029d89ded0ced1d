/*
 * Pairs the detail screen with its presenter. Each of the three presenter requests reports back
 * through its matching View callback.
 */
package com.belmetec.esp.law_filing.filing

import com.belmetec.esp.law_filing.FinishFilingDTO
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class FilingDetailsContract {
    interface View : BaseView {
        fun requestFilingDetailsSuccess(filingEntity: FilingEntity?)
        fun finishFilingSuccess()
        fun requestCancelFilingSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun requestFilingDetails(id: String)
        fun requestCancelFiling(id: String)
        fun finishFiling(finishFilingDTO: FinishFilingDTO)
    }
}
