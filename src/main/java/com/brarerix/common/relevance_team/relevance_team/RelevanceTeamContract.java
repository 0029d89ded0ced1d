package com.brarerix.common.relevance_team.relevance_team;

import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 关联团队设置：本团队已关联的团队。
 */
public class RelevanceTeamContract {

    interface View extends BaseView {
        void requestRelevanceTeamSuccess(List<RelevanceTeamPart> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestRelevanceTeam(String teamId);
    }
}
