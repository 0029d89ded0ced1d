/*
 * Declares empty MVP view and presenter interfaces that pair the picture detail screen with its
 * presenter.
 */
package com.brarerix.esp.circle.picdetail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PicDetailConstract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
