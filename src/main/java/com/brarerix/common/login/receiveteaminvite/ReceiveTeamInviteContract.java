/*
 * Declares the view callback and the presenter call that connect the invitation screen with the
 * request that answers an invitation.
 */
package com.brarerix.common.login.receiveteaminvite;

import com.brarerix.common.model.result.TeamJoinRecord;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.ArrayList;

public class ReceiveTeamInviteContract {

    interface View extends BaseView {
        /**
         * type carries back the joinResult passed to receiveOrRefuse, 1 or 2.
         */
        void onSuccess(int type);
    }

    interface Presenter extends BasePresenter<View> {
        void receiveOrRefuse(ArrayList<TeamJoinRecord> recordList, int joinResult);
    }
}
