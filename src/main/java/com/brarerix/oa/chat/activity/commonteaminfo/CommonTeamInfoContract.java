/*
 * Declares empty view and presenter interfaces for the team info screen.
 */
package com.brarerix.oa.chat.activity.commonteaminfo;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommonTeamInfoContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
