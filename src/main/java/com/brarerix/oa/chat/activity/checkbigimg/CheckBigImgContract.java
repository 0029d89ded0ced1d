/*
 * Declares empty view and presenter interfaces for the image viewer screen.
 */
package com.brarerix.oa.chat.activity.checkbigimg;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CheckBigImgContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
