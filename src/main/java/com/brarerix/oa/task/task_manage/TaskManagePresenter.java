/*
 * Loads the task list for one tab and optional search text. It builds a request whose response is
 * parsed as Response<List<TaskManageListBean>>, picks one of three endpoints from the tab and the
 * search text, and hands the data to the view on success. Both outcomes end a running
 * pull-to-refresh; on failure nothing else happens, so the view is not told.
 */
package com.brarerix.oa.task.task_manage;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.task.TaskManageListBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

public class TaskManagePresenter extends BasePresenterImpl<TaskManageContract.View>
        implements TaskManageContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, String searchNameStr, int status, boolean showProgress) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime so Gson can
        // build the nested list.
        Type type = new TypeToken<Response<List<TaskManageListBean>>>() {
        }.getType();

        Request request = HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<List<TaskManageListBean>>>() {
            @Override
            public void success(Request request, Response<List<TaskManageListBean>> result) {
                // The layout may be null or idle (for example when the progress dialog is used
                // instead), so it is finished only while refreshing.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                mView.requestListSuccess(result.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

            }
        });

        // The progress dialog is shown only on request and uses the view's context.
        if (showProgress)
            request.showProgress(mView.getContext());

        // 列表状态映射为接口的任务状态参数
        int jumpSx = 0;
        // Tabs 0 to 3 map to 1 to 4, so tab 2 sends 3; any other status keeps 0.
        if (status == 0) {
            jumpSx = 1;
        } else if (status == 1) {
            jumpSx = 2;
        } else if (status == 2) {
            jumpSx = 3;
        }else if (status == 3) {
            jumpSx = 4;
        }

        // Tab 3 without search text uses the created-by-me endpoint with only the user id and
        // returns before jumpSx is used; tab 3 with search text falls through to queryFrame with
        // jumpSx 4.
        if (status == 3 && TextUtils.isEmpty(searchNameStr)){
            request.url("https://api.example/api-task/v1/feign/oa/mission/queryMissionMyCreateByUserId");//我创建的
            request.get(SharedUtils.getUserId());
            return;
        }

        if (TextUtils.isEmpty(searchNameStr)) {
            request.url("https://api.example/api-task/v1/feign/oa/mission/queryMissionAll");
            // Arguments go in the order user id, then status code.
            request.get(SharedUtils.getUserId(), String.valueOf(jumpSx));
        } else {
            request.url("https://api.example/api-task/v1/feign/oa/mission/queryFrame");
            // Arguments go in the order user id, search text, then status code.
            request.get(SharedUtils.getUserId(), searchNameStr, String.valueOf(jumpSx));
        }
    }
}
