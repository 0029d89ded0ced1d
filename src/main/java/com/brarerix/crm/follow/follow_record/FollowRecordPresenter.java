/*
 * Posts the follow-record query for one page and sends the result back to the view as a success,
 * together with the caller's refresh flag, or as a failure.
 */
package com.brarerix.crm.follow.follow_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class FollowRecordPresenter extends BasePresenterImpl<FollowRecordContract.View> implements FollowRecordContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean refresh, boolean showProgress, ConsumerConditionListDTO dto) {
        // The TypeToken keeps the generic type, so the response is read as
        // Response<ConsumerConditionVO> and not as a raw type.
        Type type = new TypeToken<Response<ConsumerConditionVO>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (action, response) -> {
                    // The refresh flag is passed back unchanged, and getData may be null, which
                    // the view ignores.
                    mView.requestListSuccess(refresh, response.getData());
                }
        ).url("https://crm-api.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .onFailure(failure -> {
                    mView.requestListFailure();
                });
        // The progress indicator is shown only on the first load and on a new intent, not on
        // pull-to-refresh or load-more.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is sent as the POST body, together with the refresh layout the view passed in.
        request.post(dto, smartRefreshLayout);
    }
}
