/*
 * Empty MVP contract pairing the location picker's view and presenter types.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 选择位置页面(Contract)
 */
public class SelectLocationContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
