/*
 * Empty MVP View and Presenter contracts pairing the member search screen with its presenter.
 */
package com.velvalor.single_team.many_member_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManyMemberSearchContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
