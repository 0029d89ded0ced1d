/*
 * Pairs the project-list view with its presenter: requestList takes a DTO holding the user id and
 * team id, and the result returns through the view's success or failure callback.
 */
package com.belmetec.esp.common.select_single_project_by_user_id;

import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.common.select_single_project_by_company_id.SelectSingleProjectByUserIdDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectSingleProjectByUserIdContract {
    interface View extends BaseView {
        void requestListSuccess(List<ProjectBean> list);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SelectSingleProjectByUserIdDTO dto);
    }
}
