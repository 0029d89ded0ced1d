/*
 * Links the agreement screen to its presenter, which fetches agreement text by type and hands it
 * to queryContentSuccess.
 */
package com.brarerix.common.login.agreement_new;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AgreementNewContract {

    interface View extends BaseView {
        void queryContentSuccess(String response);
    }

    interface Presenter extends BasePresenter<AgreementNewContract.View> {
        /**
         * 查询协议内容
         */
        void queryContent(String code);

    }
}
