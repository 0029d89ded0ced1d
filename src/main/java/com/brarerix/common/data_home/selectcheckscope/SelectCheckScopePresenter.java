/*
 * Joins the contract's view to the base presenter and adds no behaviour of its own.
 */
package com.brarerix.common.data_home.selectcheckscope;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectCheckScopePresenter extends BasePresenterImpl<SelectCheckScopeContract.View> implements SelectCheckScopeContract.Presenter {

}
