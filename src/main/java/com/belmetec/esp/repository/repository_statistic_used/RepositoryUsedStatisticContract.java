/*
 * Declares the single view callback and the presenter request for the popular-entries screen. The
 * type is 1 for views and 2 for used, as the activity passes them, and the view receives null on
 * failure.
 */
package com.belmetec.esp.repository.repository_statistic_used;

import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RepositoryUsedStatisticContract {
    interface View extends BaseView {
        void requestListSuccess(RepositoryListVO model);
    }

    interface Presenter extends BasePresenter<RepositoryUsedStatisticContract.View> {
        void requestList(int page, int pageSize, int type);
    }
}
