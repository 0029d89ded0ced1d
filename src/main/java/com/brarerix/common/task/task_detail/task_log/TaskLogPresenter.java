/*
 * Sends the task log requests for the attached view and hands each parsed response back to it: a
 * log list fetched by POST and the member completion list fetched by GET. Each reply is parsed
 * with Gson into a Response wrapper, and its data goes to the matching success callback on the
 * view.
 */
package com.brarerix.common.task.task_detail.task_log;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.TaskLogListDTO;
import com.brarerix.common.model.result.task.TaskLogListVO;
import com.brarerix.common.model.result.task.TaskMemberVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskLogPresenter extends BasePresenterImpl<TaskLogContract.View> implements TaskLogContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, TaskLogListDTO taskLogListDTO) {
        // The request is tagged with the view's net tag, and the refresh layout is passed to post
        // along with the DTO body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskLogListVO>>() {
                }.getType(), (req, res) -> mView.requestListSuccess(res.getData()))
                .url("https://api.example/api-task/v1/crm/task/select/taskLogList")
                .onFailure((failure) -> mView.requestListFailure())
                .post(taskLogListDTO, refreshLayout);
    }

    @Override
    public void requestMemberComplete(String taskId) {
        // A progress indicator is shown on the view's context while the request with the taskId
        // query parameter runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TaskMemberVO>>>() {
                }.getType(), (req, res) -> mView.requestMemberCompleteSuccess(res.getData()))
                .url("https://api.example/api-task/v1/crm/task/select/taskLogHeadList")
                .showProgress(mView.getContext())
                .param("taskId", taskId)
                .get();
    }
}
