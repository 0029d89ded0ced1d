/*
 * Declares the empty MVP view and presenter contracts that PolicyDataFragment and
 * PolicyDataPresenter implement.
 */
package com.belmetec.esp.data_main.data_policy;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 *  @description： 政策、知识库、专家库数据
 */
public class PolicyDataContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
