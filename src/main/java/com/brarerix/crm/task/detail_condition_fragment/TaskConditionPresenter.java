/*
 * Sends the task activity list query as a POST and routes the parsed reply back to the view. On
 * success it passes the Response's data along with the caller's isRefresh flag; on any failure it
 * calls requestListFailure. The progress dialog is shown only when asked for, and post receives
 * the refresh layout together with the DTO.
 */
package com.brarerix.crm.task.detail_condition_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.task.CommonTaskConditionDTO;
import com.brarerix.crm.model.result.task.TaskConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskConditionPresenter extends BasePresenterImpl<TaskConditionContract.View> implements TaskConditionContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout,boolean isRefresh, boolean showProgress, CommonTaskConditionDTO dto) {
        // The anonymous TypeToken subclass keeps the generic Response<TaskConditionVO> type so
        // Gson can parse into it.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskConditionVO>>(){}.getType(),
                (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .url("https://crm-api.example/api-crm-base/v1/crm/task/queryPlainTaskDynamic")
                .onFailure(failure -> mView.requestListFailure());
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }

}
