/*
 * Loads the grouped approval types for the picker and delivers them to the view.
 */
package com.brarerix.oa.approval.process_management.select_associated_approval;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.approval.QueryApproveTypeResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectAssociatedApprovalPresenter extends BasePresenterImpl<SelectAssociatedApprovalContract.View> implements SelectAssociatedApprovalContract.Presenter {

    @Override
    public void queryApproveType() {
        // The request carries the view's net tag and shows a progress indicator on the view's
        // context. The TypeToken lets the body be parsed as a list of groups, and only
        // response.getData() reaches the view.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QueryApproveTypeResult>>>() {
                }.getType(),
                (request, response) -> mView.queryApproveType(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-approve/v1/oa/approve/process/queryApproveType")
                .get();
    }
}
