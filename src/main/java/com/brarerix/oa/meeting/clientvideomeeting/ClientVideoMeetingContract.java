/*
 * Declares empty View and Presenter contracts that bind the client video meeting activity and its
 * presenter to the MVP base types.
 */
package com.brarerix.oa.meeting.clientvideomeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ClientVideoMeetingContract {


    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }

}
