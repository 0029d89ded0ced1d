/*
 * Pairs the two requests the team-picker screen makes, the team list and adding members to a
 * group, with the view callbacks that receive their results.
 */
package com.brarerix.oa.chat.select_gov_team;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.AddGroupMember;

import java.util.List;

public class SelectGovTeamContract {
    interface Presenter extends BasePresenter<View> {
        void requestTeamList();

        void addMemberToGroup(AddGroupMember member);
    }

    interface View extends BaseView {
        void requestTeamListSuccess(List<TeamInfoBean> list);

        void addMemberToGroupSuccess();
    }
}
