/*
 * Sends the feed query and the quick-follow save through HttpClient, tagged with the view's
 * network tag, and passes the results to the fragment. requestList parses the body as a
 * ConsumerConditionVO. It then calls requestListSuccess with the refresh flag it was given.
 * addFastFollow shows a progress dialog and reports success only.
 */
package com.brarerix.crm.consumer_manage.detail_consumer_condition;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.AddFastFollowDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumerConditionPresenter extends BasePresenterImpl<ConsumerConditionContract.View> implements ConsumerConditionContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean showProgress, ConsumerConditionListDTO dto) {
        // The response data may be null; the fragment ignores a null result. Any failure goes to
        // requestListFailure, which empties the shown list unless a load-more failed.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerConditionVO>>() {
                }.getType(),
                (req, response) -> mView.requestListSuccess(refresh, response.getData()))
                .url("https://api.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .onFailure((HttpFailure failure) -> {
                    mView.requestListFailure();
                });
        // A progress dialog appears only when the caller asks for one. The fragment asks only when
        // it reloads after a saved note.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }

    @Override
    public void addFastFollow(AddFastFollowDTO dto) {
        // No response type is given, since only success is used here. addFastFollowSuccess then
        // starts the fragment's reload.
        HttpClient.request(mView.getNetTag(), (req, response) -> mView.addFastFollowSuccess())
                .url("https://api.example/api-crm-customer/v1/crm/customer/saveShortcutFollowContent")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
