/*
 * Pairs a view that receives the filing-code URL with a presenter that starts fetching it.
 */
package com.belmetec.esp.law_filing.post

import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class PostFilingStartContract {
    interface View:BaseView{
        fun requestFilingCodeSuccess(url: String)
    }
    interface Presenter :BasePresenter<View>{
        fun requestFilingCode()
    }
}
