/*
 * Defines the contract for the post filing list: the presenter takes a FilingListDTO, and the view
 * gets either the page's FilingEntity rows or a bare failure signal.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.law_filing.FilingListDTO
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class PostFilingContract {

    interface View : BaseView {
        fun requestPostFilingListSuccess(list: MutableList<FilingEntity>)

        fun requestListFailure()
    }

    interface Presenter : BasePresenter<View> {
        fun requestPostFilingList(requestListDTO: FilingListDTO)

    }

}
