/*
 * Empty presenter for the tab screen; all behaviour comes from the base implementation.
 */
package com.belmetec.esp.depend.government.depend_setting;

import com.brarerix.mvp.BasePresenterImpl;

public class DependSettingPresenter extends BasePresenterImpl<DependSettingContract.View> implements DependSettingContract.Presenter {

}
