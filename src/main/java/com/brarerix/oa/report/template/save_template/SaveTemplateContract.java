/*
 * Pairs the view callback run after a template is saved with the presenter call that sends a
 * ReportTemplate; the activity implements View and SaveTemplatePresenter implements Presenter.
 */
package com.brarerix.oa.report.template.save_template;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.ReportTemplate;

/**
 * description: 保存模板
 */
public class SaveTemplateContract {

    interface View extends BaseView {
        /**
         * 保存模板
         */
        void saveTemplate();
    }

    interface Presenter extends BasePresenter<SaveTemplateContract.View> {
        /**
         * 保存模板
         *
         * @param reportTemplate 实体类
         */
        void saveTemplate(ReportTemplate reportTemplate);
    }
}
