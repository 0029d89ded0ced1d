/*
 * Pairs the view callbacks for a finished create or edit with the presenter calls that start them.
 * Both task presenters in this package tree implement this Presenter.
 */
package com.brarerix.crm.task.create_common_task;

import com.brarerix.crm.model.request.task.CreateTaskDTO;
import com.brarerix.crm.model.request.task.EditTaskDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateCommonTaskContract {
    public interface View extends BaseView {

        void createTaskSuccess();

        void editTaskSuccess();

    }

    public interface Presenter extends BasePresenter<View> {

        void createTask(CreateTaskDTO task);

        void editTask(EditTaskDTO task);

    }
}
