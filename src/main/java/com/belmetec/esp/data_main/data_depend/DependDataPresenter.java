/*
 * Presenter with no behavior beyond the base implementation it extends.
 */
package com.belmetec.esp.data_main.data_depend;

import com.brarerix.mvp.BasePresenterImpl;

public class DependDataPresenter extends BasePresenterImpl<DependDataContract.View> implements DependDataContract.Presenter {
}
