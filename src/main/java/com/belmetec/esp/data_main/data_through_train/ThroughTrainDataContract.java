/*
 * Pairs a view interface and a presenter interface, each extending its MVP base, so the fragment
 * and the presenter are typed against each other.
 */
package com.belmetec.esp.data_main.data_through_train;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ThroughTrainDataContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<ThroughTrainDataContract.View> {
    }
}
