/*
 * Declares the edit-template screen's requests to its presenter (load by id, update with a type,
 * save) and the callbacks the presenter makes when each finishes, with the type passed back
 * unchanged.
 */
package com.brarerix.oa.report.template.edit_template;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.ReportTemplate;

public class EditReportTemplateContract {
    interface View extends BaseView {
        void getTemplate(ReportTemplate bean);
        void deleteTemplate(int type);
        void saveTemplate();
    }

    interface Presenter extends BasePresenter<View> {
        void getTemplate(Long id);
        void deleteTemplate(Long id,int type);
        void saveTemplate(ReportTemplate bean);
    }
}
