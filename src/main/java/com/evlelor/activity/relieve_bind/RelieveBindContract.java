/*
 * Declares the unbind contract: the presenter sends the unbind request and the view is told
 * through success().
 */
package com.evlelor.activity.relieve_bind;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RelieveBindContract {
    interface View extends BaseView {

        /**
         * 解绑成功
         */
        void success();
    }

    interface Presenter extends BasePresenter<RelieveBindContract.View> {


        /**
         * 邮箱解绑
         */
        void relieveBind();
    }

}
