/*
 * Declares the view and presenter roles for the OA task reminder list: the presenter fetches one
 * page at a time and returns the whole page object to the view.
 */
package com.brarerix.esp.message.oa_task;

import com.brarerix.esp.model.message.TaskRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OATaskContract {
    interface View extends BaseView {

        /**
         * 请求OA任务提醒列表成功
         *
         * @param response
         */
        void requestListSuccess(TaskRemindVO response);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取OA任务提醒列表
         *
         * @param showProgress
         * @param page
         * @param pageSize
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, int page, int pageSize);
    }
}
