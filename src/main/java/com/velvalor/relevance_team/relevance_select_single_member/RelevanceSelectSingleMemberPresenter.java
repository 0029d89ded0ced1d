package com.velvalor.relevance_team.relevance_select_single_member;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Presenter for the single-member selection screen; it adds nothing to the base presenter
 * implementation.
 */
public class RelevanceSelectSingleMemberPresenter extends BasePresenterImpl<RelevanceSelectSingleMemberContract.View> implements RelevanceSelectSingleMemberContract.Presenter {
}
