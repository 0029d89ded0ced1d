/*
 * Declares the empty view and presenter interfaces that tie the video screen to its presenter.
 */
package com.brarerix.oa.chat.activity.startvideo;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class StartVideoContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
