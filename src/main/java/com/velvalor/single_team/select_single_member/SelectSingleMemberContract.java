/*
 * Empty view and presenter interfaces that bind the member picker to the MVP base types.
 */
package com.velvalor.single_team.select_single_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectSingleMemberContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
