/*
 * Posts the page query for association records and decodes the reply as a Response wrapping a page
 * of TeamAssociatedBean, passing that page to the view.
 */
package com.brarerix.common.relevance_team.relevance_team_apply_for;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelevanceTeamApplyForPresenter extends BasePresenterImpl<RelevanceTeamApplyForContract.View>
        implements RelevanceTeamApplyForContract.Presenter {

    @Override
    public void getApplyForList(ApplyForRecordDTO bean, SmartRefreshLayout layout, boolean isShowProgress) {

        // The request is tagged with the view's net tag, and its success callback hands only
        // response.getData() to applyForListSuccess.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<TeamAssociatedBean>>>() {
                }.getType(),
                (call, response) -> mView.applyForListSuccess(response.getData()));
        // The dialog is attached only when the caller asks for it. The activity does so on the
        // first load, on tab switches and after a returned result, but not on pull-to-refresh or
        // load-more.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://app-api.example/api-sso/api/team/relate/list")
                .post(bean, layout);
    }
}
