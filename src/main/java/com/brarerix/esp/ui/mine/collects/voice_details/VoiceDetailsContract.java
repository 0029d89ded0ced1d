/*
 * Empty View and Presenter interfaces that pair the voice details activity with its presenter.
 */
package com.brarerix.esp.ui.mine.collects.voice_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VoiceDetailsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
