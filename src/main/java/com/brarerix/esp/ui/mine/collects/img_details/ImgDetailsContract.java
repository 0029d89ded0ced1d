/*
 * Empty View and Presenter interfaces that pair the image details activity with its presenter.
 */
package com.brarerix.esp.ui.mine.collects.img_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ImgDetailsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
