/*
 * Declares empty MVP view and presenter interfaces that pair the video recording screen with its
 * presenter.
 */
package com.brarerix.esp.circle.publish_dynamic_of_video;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PublishDynamicOfVideoContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
