/*
 * Pairs the project form view with its presenter: the presenter loads a project's detail or
 * submits a project, and reports back through the view's two success callbacks.
 */
package com.belmetec.esp.common.project.create_project;

import com.belmetec.esp.common.related_project.project_detail.ProjectDetailVO;
import com.belmetec.esp.common.request_model.CreateProjectDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateProjectContract {
    public interface View extends BaseView {
        void requestDetailSuccess(ProjectDetailVO bean);

        void createProjectSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);

        void createProject(CreateProjectDTO createProjectBean);
    }
}
