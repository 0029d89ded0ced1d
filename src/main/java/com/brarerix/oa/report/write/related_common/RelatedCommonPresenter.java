/*
 * Sends one POST that loads a list of items to relate, with the endpoint chosen by jumpType and
 * relatedPlanDTO as the body. On success the parsed RelatedListVO goes to requestDataSuccess, and
 * on failure the failure object goes to requestDataFailure.
 */
package com.brarerix.oa.report.write.related_common;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.RelatedPlanDTO;
import com.brarerix.oa.model.request.report.RelatedListVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelatedCommonPresenter extends BasePresenterImpl<RelatedCommonContract.View>
        implements RelatedCommonContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, RelatedPlanDTO relatedPlanDTO, int jumpType, boolean requestProgress) {
        // The request carries the view's network tag, and its body is parsed as
        // Response<RelatedListVO>. The lambda handles success only, because failures are routed
        // separately below.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<RelatedListVO>>() {}.getType(),
                (req, resp) -> mView.requestDataSuccess(resp.getData())
        );
        // A progress indicator is attached only when requestProgress is true.
        if (requestProgress) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(httpFailure -> mView.requestDataFailure(httpFailure));
        // jumpType picks the list endpoint: 1 plans, 2 tasks, 100 plan nodes
        switch (jumpType) {
            case 1:
                request.url("https://oa-backend.example/api-crm-plan/v1/crm/plan/selectPlanList");
                break;
            case 2:
                request.url("https://oa-backend.example/api-task/v1/crm/task/selectList");
                break;
            case 100:
                request.url("https://oa-backend.example/api-crm-plan/v1/crm/plan/selectPlanNodeList");
                break;
        }
        // post sends the request, so the switch must set the URL before this call. refreshLayout
        // is handed to post along with the body.
        request.post(relatedPlanDTO, refreshLayout);
    }

}
