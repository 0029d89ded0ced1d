/*
 * Presenter for the date-range screen; its body adds nothing to BasePresenterImpl.
 */
package com.brarerix.crm.common.select_time;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectTimePresenter extends BasePresenterImpl<SelectTimeContract.View> implements SelectTimeContract.Presenter {
}
