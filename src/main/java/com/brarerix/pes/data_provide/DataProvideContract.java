/*
 * Declares empty view and presenter interfaces that pair DataProvideActivity with
 * DataProvidePresenter.
 */
package com.brarerix.pes.data_provide;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataProvideContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
