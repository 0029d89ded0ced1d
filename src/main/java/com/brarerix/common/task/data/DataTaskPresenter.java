/*
 * Sends the list query and the status update through HttpClient, tagging each request with the
 * view's network tag and passing results back to the view. The list reply's data goes straight to
 * requestListSuccess, even when null. The status reply's body is ignored, and only the requested
 * status decides whether the view is told. A progress dialog is optional for the list but always
 * shown for status updates.
 */
package com.brarerix.common.task.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.DataTaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataTaskPresenter
        extends BasePresenterImpl<DataTaskContract.View>
        implements DataTaskContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isShow, DataTaskListDTO dto) {
        // The callback passes the response data unchanged; the view handles a null body.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListVO>>() {}.getType(), (request1, response) -> {
            mView.requestListSuccess(response.getData());
        });
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout is handed to post together with the DTO.
        request.url("https://api.example/api-bi/api/v1/bi/selectInfoList")
                .post(dto, refreshLayout);

    }

    /**
     * 更改任务状态
     *
     * @param dto dto
     */
    @Override
    public void updateTaskStatus(UpdateStatusDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            // Only a close request, status 1, triggers updateStatusSuccess; other statuses get no
            // callback.
            if (dto.getTaskStatus().intValue() == 1) {
                mView.updateStatusSuccess();
            }
        }).url("https://api.example/api-task/v1/crm/task/stateUpdate")
          .showProgress(mView.getContext())
          .post(dto);
    }
}
