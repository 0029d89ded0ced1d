/*
 * Fetches one page of OA task reminders with a GET request tagged with the view's network tag, and
 * hands the parsed TaskRemindVO to the view.
 */
package com.brarerix.esp.message.oa_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.model.message.TaskRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OATaskPresenter extends BasePresenterImpl<OATaskContract.View> implements OATaskContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, int page, int pageSize) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TaskRemindVO>>() {
                }.getType(),
                (call, response1) -> {
                    mView.requestListSuccess(response1.getData());
                })
                .url("https://api.example/api-task/v1/feign/oa/mission/queryMissionMessagePushData");
        // The dialog is shown only on demand, so pull-to-refresh loads rely on the refresh header
        // alone.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The arguments are positional: company id, user id, then page and page size turned into
        // strings by concatenation, e.g. 2 and 10 become "2" and "10".
        request.get(SharedUtils.getCompanyId(),SharedUtils.getUserId(),page+"",pageSize+"");
    }
}
