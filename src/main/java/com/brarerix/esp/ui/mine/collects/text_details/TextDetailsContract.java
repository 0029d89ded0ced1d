/*
 * Empty View and Presenter interfaces that pair the text details activity with its presenter.
 */
package com.brarerix.esp.ui.mine.collects.text_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TextDetailsContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
