package com.velvalor.search.many_team_single_member_search;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * @description: 多人员单选择模式，搜索界面，P层实现
 **/
public class ManyTeamSingleMemberSearchPresenter extends BasePresenterImpl<ManyTeamSingleMemberSearchContract.View>
    implements ManyTeamSingleMemberSearchContract.Presenter {
}
