/*
 * Loads the department head levels with a GET that is tagged with the view's network tag. The
 * Response-wrapped list in the reply is passed to the view.
 */
package com.brarerix.oa.approval.process_management.set_approver;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.approval.QueryApproveDeptHeadLevelResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SetApproverPresenter extends BasePresenterImpl<SetApproverContract.View> implements SetApproverContract.Presenter {

    @Override
    public void queryApproveDeptHeadLevel() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build a List of results instead of raw maps.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryApproveDeptHeadLevelResult>>>() {
                }.getType(), (request, response) -> {
                    List<QueryApproveDeptHeadLevelResult> data = response.getData();
                    // A null or empty list ends the callback silently. In that case the view is
                    // never called and keeps whatever it showed before.
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    mView.queryApproveDeptHeadLevel(data);
                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryApproveDeptHeadLevel")
                .get();
    }
}
