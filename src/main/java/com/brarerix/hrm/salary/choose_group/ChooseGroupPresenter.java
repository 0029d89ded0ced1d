/*
 * Builds a GET request for the salary group list and forwards the response data to
 * requestDataSuccess and failures to requestDataFailure. The activity calls it with showProgress
 * false, so the pull-to-refresh header is its only loading indicator.
 */
package com.brarerix.hrm.salary.choose_group;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChooseGroupPresenter extends BasePresenterImpl<ChooseGroupContract.View>
        implements ChooseGroupContract.Presenter {

    @Override
    public void requestData(boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<SalaryGroupBean>>>() {
                }.getType(),
                (request1, result) -> {
                    mView.requestDataSuccess(result.getData());
                });
        // A progress indicator is attached before sending only when asked, using the view's
        // context.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The failure handler and URL are set before get() sends the request, so the activity can
        // stop its refresh even when the call fails.
        request.onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/group/listSalaryGroup")
                .get();
    }
}
