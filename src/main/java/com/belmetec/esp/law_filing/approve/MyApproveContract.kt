/*
 * Declares empty View and Presenter types that pair MyApproveActivity with its presenter.
 */
package com.belmetec.esp.law_filing.approve

import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

/**
 * @Description: 我的审批合同
 */
class MyApproveContract {

    interface View :  BaseView {

    }

    interface Presenter: BasePresenter<View> {

    }

}
