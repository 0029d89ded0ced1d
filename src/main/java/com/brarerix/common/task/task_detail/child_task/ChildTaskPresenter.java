/*
 * Fetches one page of child tasks over HTTP and passes the parsed page back to the view.
 */
package com.brarerix.common.task.task_detail.child_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.ChildTaskListDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class ChildTaskPresenter extends BasePresenterImpl<ChildTaskContract.View>
        implements ChildTaskContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, ChildTaskListDTO childTaskListDTO) {
        // The anonymous TypeToken subclass keeps the full generic type Response<TaskListVO>, which
        // a plain class literal would lose to erasure.
        Type type = new TypeToken<Response<TaskListVO>>() {
        }.getType();
        // Posts the DTO together with the refresh layout and the view's network tag; the success
        // callback forwards getData() to requestListSuccess, which ignores null.
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://task-api.example/api-task/v1/crm/task/selectChildrenList")
                .post(childTaskListDTO,refreshLayout);
    }
}
