/*
 * Pairs the child-task list view with its presenter: the presenter takes a paging request plus the
 * refresh layout, and the view receives the parsed TaskListVO page.
 */
package com.brarerix.common.task.task_detail.child_task;

import com.brarerix.common.model.request.task.ChildTaskListDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <pre>
 *  Use: 任务管理
 * </pre>
 */

public class ChildTaskContract {
    interface View extends BaseView {
        void requestListSuccess(TaskListVO taskListVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, ChildTaskListDTO childTaskListDTO);

    }
}
