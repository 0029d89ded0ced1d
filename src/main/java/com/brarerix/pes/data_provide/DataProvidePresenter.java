/*
 * Presenter for the tab screen that declares no members beyond those it inherits.
 */
package com.brarerix.pes.data_provide;

import com.brarerix.mvp.BasePresenterImpl;

public class DataProvidePresenter extends BasePresenterImpl<DataProvideContract.View> implements DataProvideContract.Presenter {

}
