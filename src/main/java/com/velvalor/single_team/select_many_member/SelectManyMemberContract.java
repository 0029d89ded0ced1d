/*
 * Empty MVP contract that pairs the member picker's view with its presenter.
 */
package com.velvalor.single_team.select_many_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectManyMemberContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
