/*
 * Pairs the close-task screen with its presenter: one request method, answered by either a success
 * or a failure callback on the view.
 */
package com.brarerix.common.task.task_detail.close_task;

import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CloseTaskContract {

    interface View extends BaseView {
        void closeSuccess();

        void closeFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void closeTask(UpdateStatusDTO dto);
    }
}
