/*
 * Fetches one page of a task's replies and passes the result's data back to the view's
 * requestListSuccess. The request is tagged with the view's net tag and posted with the given
 * refresh layout. The response is parsed into a Response wrapping ReplyListVO.
 */
package com.brarerix.common.task.task_detail.base_info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseInfoPresenter extends BasePresenterImpl<BaseInfoContract.View> implements BaseInfoContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, ReplyListDTO dto) {
        // The anonymous TypeToken keeps the generic type so the response can be parsed as a
        // Response holding ReplyListVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReplyListVO>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(response.getData());
        }).url("https://api.example/api-task/v1/crm/task/select/taskReplyList").post(dto, refreshLayout);

    }

}
