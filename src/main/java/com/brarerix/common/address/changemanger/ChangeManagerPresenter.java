/*
 * Presenter for the change-manager screen; it adds nothing to the base presenter implementation.
 */
package com.brarerix.common.address.changemanger;

import com.brarerix.mvp.BasePresenterImpl;

class ChangeManagerPresenter extends BasePresenterImpl<ChangeManagerContract.View> implements ChangeManagerContract.Presenter {

}
