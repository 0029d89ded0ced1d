/*
 * Presenter for the member search screen, adding nothing to the base implementation.
 */
package com.velvalor.single_team.many_member_search;

import com.brarerix.mvp.BasePresenterImpl;

public class ManyMemberSearchPresenter extends BasePresenterImpl<ManyMemberSearchContract.View> implements ManyMemberSearchContract.Presenter {

}
