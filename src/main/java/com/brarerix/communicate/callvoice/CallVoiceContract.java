/*
 * Declares the voice-call view and a presenter whose single operation dials a target with attached
 * content.
 */
package com.brarerix.communicate.callvoice;

import com.brarerix.base.model.CustomContent;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CallVoiceContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void sendCall(String targetId, CustomContent customContent);
    }

}
