/*
 * Declares the empty view and presenter interfaces that link the group detail activity with its
 * presenter.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.group.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <p>类介绍: 联系服务小组详情 </p>
 */
public class DependGroupDetailContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
