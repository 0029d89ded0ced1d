/*
 * Declares the empty View and Presenter interfaces tying the voice meeting activity and presenter
 * together.
 */
package com.brarerix.oa.meeting.voicemeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VoiceMeetingContract{

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
