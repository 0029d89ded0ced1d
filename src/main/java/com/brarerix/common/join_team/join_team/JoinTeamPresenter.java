/*
 * A presenter with no behaviour beyond BasePresenterImpl.
 */
package com.brarerix.common.join_team.join_team;

import com.brarerix.mvp.BasePresenterImpl;

public class JoinTeamPresenter extends BasePresenterImpl<JoinTeamContract.View>
        implements JoinTeamContract.Presenter {
}
