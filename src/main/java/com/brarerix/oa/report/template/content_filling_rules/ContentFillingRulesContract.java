/*
 * Declares the contract for the content filling rules screen: the presenter builds the row models
 * from a template field, and the view needs nothing beyond BaseView.
 */
package com.brarerix.oa.report.template.content_filling_rules;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.ContentFillingRulesModel;
import com.brarerix.oa.model.result.TemplateDataBean;

import java.util.List;

public class ContentFillingRulesContract {
    interface Presenter extends BasePresenter<View> {

        List<ContentFillingRulesModel> getListModel(TemplateDataBean bean);
    }

    interface View extends BaseView {

    }
}
