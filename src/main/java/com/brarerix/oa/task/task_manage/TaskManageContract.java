/*
 * Pairs the task-list presenter and view: requestList takes the refresh layout, search text, tab
 * status and progress flag, and the view gets the loaded list through requestListSuccess.
 */
package com.brarerix.oa.task.task_manage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskManageContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout,String searchNameStr,int status,boolean showProgress);
    }

    interface View extends BaseView {
        void requestListSuccess(List<TaskManageListBean> beanList);
    }
}
