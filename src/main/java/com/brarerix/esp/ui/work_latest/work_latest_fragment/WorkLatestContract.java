/*
 * An empty MVP contract: the Presenter and View interfaces add nothing to BasePresenter and
 * BaseView.
 */
package com.brarerix.esp.ui.work_latest.work_latest_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkLatestContract {

    interface Presenter extends BasePresenter<View>{

    }

    interface View extends BaseView {

    }
}
