/*
 * Empty presenter and view interfaces that only type the culture screen's MVP pairing.
 */
package com.brarerix.oa.culture;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CultureNewContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
