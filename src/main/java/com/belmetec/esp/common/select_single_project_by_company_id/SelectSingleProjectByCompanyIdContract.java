/*
 * Pairs the project-list view with its presenter: the presenter's requestList takes a team id, and
 * the result comes back through the view's success or failure callback.
 */
package com.belmetec.esp.common.select_single_project_by_company_id;

import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectSingleProjectByCompanyIdContract {
    interface View extends BaseView {
        void requestListSuccess(List<ProjectBean> list);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String teamId);
    }
}
