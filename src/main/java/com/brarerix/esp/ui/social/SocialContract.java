/*
 * Pairs the social screen's view and presenter: the presenter checks team invites by phone and
 * takes location updates, while the view adds nothing to BaseView.
 */
package com.brarerix.esp.ui.social;

import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void checkTeamJoinRecord(String phone);

        void updateLocation(LocationDTO locationDTO);

    }
}
