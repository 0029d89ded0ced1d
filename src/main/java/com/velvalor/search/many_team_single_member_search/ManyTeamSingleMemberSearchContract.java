/*
 * Empty view and presenter interfaces that pair the search activity with its presenter through
 * BaseMVPActivity's type parameters.
 */
package com.velvalor.search.many_team_single_member_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @description: 多人员单选择模式，搜索界面，契约类
 **/
public class ManyTeamSingleMemberSearchContract {

    interface View extends BaseView {}

    interface Presenter extends BasePresenter<ManyTeamSingleMemberSearchContract.View> {}

}
