/*
 * Links the redo screen to its presenter: the presenter takes the redo request and reports back to
 * the view through repeatSuccess.
 */
package com.brarerix.oa.task.repeat_task;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.task.RepeatTaskDTO;

public class RepeatTaskContract {

    interface View extends BaseView {

        void repeatSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void repeatTask(RepeatTaskDTO model);

    }
}
