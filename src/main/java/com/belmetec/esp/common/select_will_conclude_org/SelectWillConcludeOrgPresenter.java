/*
 * Loads the units for one team, filtered by name, and passes the list to the view. Success and
 * failure both end in the same view callback, with failure passing null.
 */
package com.belmetec.esp.common.select_will_conclude_org;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 说明: 选择单位
 */


public class SelectWillConcludeOrgPresenter extends BasePresenterImpl<SelectWillConcludeOrgContract.View> implements SelectWillConcludeOrgContract.Presenter {
    @Override
    public void requestList( String teamId, String orgName,boolean isProgress) {
        Request request = HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<List<OrgListBean>>>() {}.getType(), (requestInner, response) ->
                        mView.requestListSuccess(response.getData()));
        // Failure reuses the success callback with null, so the screen treats it like an empty
        // result.
        request.onFailure(failure -> mView.requestListSuccess(null));
        // The progress dialog is shown only when asked, which is the initial load.
        if (isProgress){
            request.showProgress(mView.getContext());
        }
        request.url(EspUrl.PROBLEM_MATTER_LIST_SET_UNDERTAKE_ORG_BY_TEAM_ID+"/"+teamId)
            .param("orgName",orgName)
                .get();
    }
}
