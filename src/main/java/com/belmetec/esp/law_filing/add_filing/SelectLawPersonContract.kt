/*
 * Pairs the list screen's view callback with the presenter call that fetches one page of people.
 */
package com.belmetec.esp.law_filing.add_filing

import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class SelectLawPersonContract {
    interface View : BaseView {
        fun getLawPersonListSuccess(lawEnforcerList: List<LawEnforcer>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getLawPersonList(lawPersonListDTO: LawPersonListDTO)
    }
}
