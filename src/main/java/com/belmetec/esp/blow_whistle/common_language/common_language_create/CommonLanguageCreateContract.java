/*
 * Pairs a single save request that takes a CommonLanguageCreateDTO with a single requestSuccess
 * callback for the phrase create/edit screen.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_create;

import com.belmetec.esp.blow_whistle.model.request.CommonLanguageCreateDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommonLanguageCreateContract {
    interface View extends BaseView {
        /**
         * 保存成功
         */
        void requestSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void request(CommonLanguageCreateDTO dto);
    }
}
