/*
 * Declares the view and presenter pair for the honour board. The presenter checks the CRM module
 * permission and reports the yes/no answer back to the view.
 */
package com.brarerix.common.honour;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 荣誉榜内容
 */

public class HonourContract {

    interface View extends BaseView {

        /**
         * 查询携带权限某个模块的code值成功，根据需求挨个去判断具体模块显示与否
         *
         * @param isCrm 是否有crm模块权限
         */
        void queryIsHaveCrmLimitSuccess(boolean isCrm);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 查询是否有具体某个模块权限
         */
        void queryIsHaveCrmLimit();
    }
}
