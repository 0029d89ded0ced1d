/*
 * Presenter for the data screen, with no behavior beyond its base implementation.
 */
package com.belmetec.esp.data_main;

import com.brarerix.mvp.BasePresenterImpl;

public class DataMainPresenter extends BasePresenterImpl<DataMainContract.View> implements DataMainContract.Presenter {
}
