/*
 * Declares a presenter and a view interface that add no methods to their MVP base types.
 */
package com.brarerix.esp.ui.setting.personal_file;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PersonalFileContract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }

}
