/*
 * Defines the close-task calls: the view submits one request through the presenter and gets back
 * exactly one of two outcome callbacks.
 */
package com.brarerix.oa.task.close_task;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.task.CloseTaskDTO;

public class CloseTaskContract {

    interface Presenter extends BasePresenter<View> {
        void closeTask(CloseTaskDTO dto);
    }

    interface View extends BaseView {
        void closeSuccess();
        void closeFailure();
    }
}
