/*
 * Presenter for MyApproveActivity; adds nothing to BasePresenterImpl.
 */
package com.belmetec.esp.law_filing.approve

import com.brarerix.mvp.BasePresenterImpl

class MyApprovePresenter: BasePresenterImpl<MyApproveContract.View>() {

}
