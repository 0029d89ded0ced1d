/*
 * Declares empty view and presenter interfaces linking the ordering screen to its presenter.
 */
package com.brarerix.oa.meeting.participantsort;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ParticipantSortContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
