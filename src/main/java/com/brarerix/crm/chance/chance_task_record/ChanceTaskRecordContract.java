/*
 * Declares the paired presenter and view interfaces for loading a business's task records page by
 * page. The first-page flag passed to the query comes back with the success callback.
 */
package com.brarerix.crm.chance.chance_task_record;

import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceTaskRecordContract {
    interface Presenter extends BasePresenter<View>{
        void queryTaskRecordList(boolean isFirstQuery, TaskListRequest request);
    }
    interface View extends BaseView{
        void onSuccess(boolean isFirstQuery, TaskListResult result);
        void onFailure();
    }
}
