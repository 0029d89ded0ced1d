/*
 * Sends a team certification bean to the server as a POST, tagged with the view's network tag and
 * showing progress on the view's context. The response is typed as Response<String>, and its data
 * string is passed to the view as the saved proof id.
 */
package com.brarerix.common.firm.work_info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkInfoPresenter extends BasePresenterImpl<WorkInfoContract.View> implements WorkInfoContract.Presenter {

    @Override
    public void commit(TeamCertificationInfoBean bean) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),
                (request, response) -> mView.commitSuccess(response.getData()))
                .url("https://api.example/api-sso/api/team/prove/saveOrUpdate")
                .showProgress(mView.getContext())
                .post(bean);
    }
}
