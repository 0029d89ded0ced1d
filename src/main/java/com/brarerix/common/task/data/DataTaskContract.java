/*
 * Declares the calls between the task list screen and its presenter: the view asks for a page or a
 * status change, and the presenter answers through requestListSuccess or updateStatusSuccess.
 */
package com.brarerix.common.task.data;

import com.brarerix.common.model.request.task.DataTaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataTaskContract {

    interface View extends BaseView {

        /**
         * 列表数据返回
         *
         * @param vo vo
         */
        void requestListSuccess(TaskListVO vo);
        /**
         * 更改任务状态
         */
        void updateStatusSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * showProgress controls the progress dialog; the refresh layout is passed along with the
         * request body.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, DataTaskListDTO dto);

        /**
         * 更改任务状态
         *
         * @param dto updateStatusDTO
         */
        void updateTaskStatus(UpdateStatusDTO dto);
    }
}
