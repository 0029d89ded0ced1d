/*
 * Pairs an empty view interface with a presenter interface bound to that view type.
 */
package com.brarerix.hrm.common;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DictContract {

    public interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }

}
