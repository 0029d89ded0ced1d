/*
 * Implements the cost-creation presenter. It sends HTTP requests through HttpClient, tagged with
 * the view's network tag, and passes each parsed response to the matching view callback. Saving
 * posts the request body either to a submit endpoint or to a draft endpoint, depending on
 * isCommit. When loading a draft fails, it falls back to fetching the last submitted approvers and
 * recipients, and that fetch is skipped when editing an existing cost. Every method reads mView,
 * so a view must be attached before any call.
 */
package com.brarerix.crm.cost.cost_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.cost.model.request.CostAddRequest;
import com.brarerix.crm.cost.model.result.DraftCostVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.google.gson.reflect.TypeToken;

public class CostCreatePresenter extends BasePresenterImpl<CostCreateContract.View> implements CostCreateContract.Presenter {

    @Override
    public void queryAllType(String type) {
        // Delegates to CRMUtils and hands the requested type back with the list, so the view can
        // tell which selection it receives.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, typeList -> mView.queryTypeListSuccess(type, typeList));
    }

    @Override
    public void addCost(boolean isCommit, CostAddRequest costAddRequest) {
        // The response data is a String that reaches the view as the id; the same callback serves
        // both the submit and the draft path.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request1, response) -> mView.addCostSuccess(isCommit, response.getData()));
        if (isCommit) {
            request.url("https://api.backend.example/api-approve/v1/oa/approve/crm/saveCost");
        } else {
            request.url("https://api.backend.example/api-approve/v1/oa/approve/crm/saveCostDraft");
        }
        request.showProgress(mView.getContext()).post(costAddRequest);
    }

    @Override
    public void queryDraft(boolean isEditCost) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DraftCostVO>>() {
                }.getType(),
                (request, response) -> mView.queryDraftSuccess(response.getData()))
                .onFailure(failure -> {
                    // On failure, the last submitted approvers and recipients are queried instead;
                    // queryLast does nothing when isEditCost is true.
                    queryLast(isEditCost);
                })
                .url("https://api.backend.example/api-approve/v1/oa/approve/crm/getCostDraft")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryLast(boolean isEditCost) {
        // Returns without sending a request when editing an existing cost.
        if (isEditCost) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481980173",
                new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO model) {
                        mView.queryLastSuccess(model);
                    }

                    // Failures are ignored, so the view gets no callback.
                    @Override
                    public void onFailure() {
                    }
                });
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String processDefinitionKey) {//按类型查询自定义审批人和抄送人
        // The key is sent as the GET argument; a failure is swallowed and the view gets no
        // callback.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://api.backend.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                })
                .showProgress(mView.getContext())
                .get(processDefinitionKey);
    }
}
