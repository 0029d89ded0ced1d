/*
 * Fulfils the department picker's presenter contract. It adds nothing, because the picker needs no
 * network calls.
 */
package com.brarerix.common.data_home.data_crm.select_department;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectDepartmentPresenter extends BasePresenterImpl<SelectDepartmentContract.View> implements SelectDepartmentContract.Presenter {
}
