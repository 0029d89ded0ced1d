/*
 * Presenter for the work screen, with all behavior inherited from BasePresenterImpl.
 */
package com.brarerix.esp.ui.work_latest.work_latest_fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class WorkLatestPresenter  extends BasePresenterImpl<WorkLatestContract.View>
        implements WorkLatestContract.Presenter {
}
