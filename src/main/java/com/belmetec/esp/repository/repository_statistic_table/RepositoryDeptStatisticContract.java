/*
 * Declares the single view callback and the presenter request for the department and category
 * statistics table. The view receives null when the request fails.
 */
package com.belmetec.esp.repository.repository_statistic_table;

import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RepositoryDeptStatisticContract {
    interface View extends BaseView {
        void requestListSuccess(RepositoryListVO model);
    }

    interface Presenter extends BasePresenter<RepositoryDeptStatisticContract.View> {
        void requestList(int page, int pageSize, int sourceCode);
    }
}
