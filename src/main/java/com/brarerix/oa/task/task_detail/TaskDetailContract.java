/*
 * Pairs the task detail presenter, which fetches a task by ID, with the view that receives the
 * loaded TaskDetailVO.
 */
package com.brarerix.oa.task.task_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.task.TaskDetailVO;

public class TaskDetailContract {

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);
    }

    interface View extends BaseView {
        void requestDetailSuccess(TaskDetailVO taskDetailVO);
    }
}
