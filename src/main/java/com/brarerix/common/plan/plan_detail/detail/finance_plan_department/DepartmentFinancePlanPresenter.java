/*
 * Sends an edited department finance plan to the server and reports success back to the view.
 * editFinance posts the whole PlanFinanceDTO as the body, tags the call with the view's net tag
 * and shows progress on the view's context while waiting. The TypeToken keeps the full
 * Response<DepartmentFinancePlanEditRequest> type, which Gson needs because generic parameters are
 * erased at runtime. Only a success listener is registered, so editFinanceSuccess is the only call
 * back into the view.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_department;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.DepartmentFinancePlanEditRequest;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DepartmentFinancePlanPresenter extends BasePresenterImpl<DepartmentFinancePlanContract.View> implements DepartmentFinancePlanContract.Presenter {

    @Override
    public void editFinance(PlanFinanceDTO planFinanceDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DepartmentFinancePlanEditRequest>>() {}.getType(),
                new OnSuccessListener<Response<DepartmentFinancePlanEditRequest>>() {
                    @Override
                    public void success(Request request, Response<DepartmentFinancePlanEditRequest> response) {
                        mView.editFinanceSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/editFinance")
                .showProgress(mView.getContext())
                .post(planFinanceDTO);
    }
}
