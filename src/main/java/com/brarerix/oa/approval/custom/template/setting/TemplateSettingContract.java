/*
 * Pairs the presenter call that submits a custom approval template with the view callback fired
 * when creation succeeds.
 */
package com.brarerix.oa.approval.custom.template.setting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;

public class TemplateSettingContract {
    interface Presenter extends BasePresenter<View> {
        void createTemplate(ApprovalCustomTemplateData data);
    }

    interface View extends BaseView {
        void createTemplateSuccess();
    }
}
