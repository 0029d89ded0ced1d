/*
 * Empty view and presenter interfaces that only tie the participant screen into the base MVP
 * types.
 */
package com.brarerix.oa.meeting.participantlist;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ParticipantListContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
