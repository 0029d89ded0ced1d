/*
 * Fetches the main admin of the team whose id the details screen passes in, and hands the parsed
 * data to the view's success callback.
 */
package com.brarerix.common.relevance_team.launch_apply_for_details;

import com.brarerix.base.model.TeamMasterAdminBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * <pre>
 *     desc  : 申请发起-申请详情
 * </pre>
 */
public class LaunchApplyForDetailsPresenter extends BasePresenterImpl<LaunchApplyForDetailsContract.View>
        implements LaunchApplyForDetailsContract.Presenter{

    /**
     * 获取主负责人
     * @param teamId 团队ID
     */
    @Override
    public void requestTeamMasterAdmin(String teamId) {
        // The request is tagged with the view's net tag and shows a progress indicator. The
        // TypeToken lets the response be parsed into Response<TeamMasterAdminBean>. getData may be
        // null, and requestTeamMasterAdminSuccess checks for that.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamMasterAdminBean>>() {
                }.getType(),
                (request, response) -> {
                    //成功
                    mView.requestTeamMasterAdminSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.TEAM_MASTER_ADMIN)
                .get(teamId);
    }
}
