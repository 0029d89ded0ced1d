/*
 * Presenter for the member search screen; it adds nothing to the base, since the activity does all
 * filtering itself.
 */
package com.velvalor.single_team.single_member_search;

import com.brarerix.mvp.BasePresenterImpl;

public class SingleMemberSearchPresenter extends BasePresenterImpl<SingleMemberSearchContract.View>
        implements SingleMemberSearchContract.Presenter {
}
