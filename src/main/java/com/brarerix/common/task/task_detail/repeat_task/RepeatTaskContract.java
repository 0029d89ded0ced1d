/*
 * Pairs the redo-task screen with its presenter: one request method and a single success callback,
 * with no failure callback.
 */
package com.brarerix.common.task.task_detail.repeat_task;

import com.brarerix.common.model.request.task.RepeatTaskDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RepeatTaskContract {

    interface View extends BaseView {
        void repeatSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void repeatTask(RepeatTaskDTO dto);
    }
}
