/*
 * Declares the task-log screen's two requests and their callbacks. The first is the member
 * completion list. The second is a paged log list that also receives the refresh layout. Only the
 * log list has a failure callback.
 */
package com.brarerix.common.task.task_detail.task_log;

import com.brarerix.common.model.request.task.TaskLogListDTO;
import com.brarerix.common.model.result.task.TaskLogListVO;
import com.brarerix.common.model.result.task.TaskMemberVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskLogContract {

    interface View extends BaseView {

        void requestMemberCompleteSuccess(List<TaskMemberVO> result);

        void requestListSuccess(TaskLogListVO result);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestMemberComplete(String taskId);

        void requestList(SmartRefreshLayout layout, TaskLogListDTO dto);
    }
}
