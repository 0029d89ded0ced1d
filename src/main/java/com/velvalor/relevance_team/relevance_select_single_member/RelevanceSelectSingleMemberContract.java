package com.velvalor.relevance_team.relevance_select_single_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * MVP contract pairing the view and presenter interfaces for the single-member selection screen;
 * neither declares its own methods.
 */
public class RelevanceSelectSingleMemberContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
