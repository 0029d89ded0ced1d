package com.brarerix.common.relevance_team.relevance_team_apply_for_details;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 团队关联申请详情
 */
public class RelevanceTeamApplyForDetailsPresenter extends BasePresenterImpl<RelevanceTeamApplyForDetailsContract.View>
        implements RelevanceTeamApplyForDetailsContract.Presenter {

}
