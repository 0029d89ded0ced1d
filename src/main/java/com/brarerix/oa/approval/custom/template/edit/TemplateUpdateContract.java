/*
 * Contract between the template edit screen and its presenter. The presenter deletes or saves a
 * template and reports each result back through the matching view callback.
 */
package com.brarerix.oa.approval.custom.template.edit;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;

public class TemplateUpdateContract {
    interface View extends BaseView {
        void deleteModuleSuccess();

        void updateTemplateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void deleteModule(String moduleId);

        void updateTemplate(ApprovalCustomTemplateData customTemplateData);
    }
}
