/*
 * Empty View and Presenter interfaces that pair the video details activity with its presenter.
 */
package com.brarerix.esp.ui.mine.collects.video_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VideoDetailsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
