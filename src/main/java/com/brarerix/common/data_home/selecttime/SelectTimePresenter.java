/*
 * Presenter for the date-range screen; it adds no members of its own.
 */
package com.brarerix.common.data_home.selecttime;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectTimePresenter extends BasePresenterImpl<SelectTimeContract.View> implements SelectTimeContract.Presenter {
}
