/*
 * Empty MVP view and presenter interfaces that tie the answer screen to its presenter.
 */
package com.brarerix.communicate.privateanswer;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PrivateAnswerContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
