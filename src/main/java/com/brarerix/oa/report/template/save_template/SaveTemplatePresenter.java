/*
 * Posts the whole ReportTemplate to the save endpoint, with progress shown on the view's context,
 * and its callback calls the view's saveTemplate.
 */
package com.brarerix.oa.report.template.save_template;

import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.ReportTemplate;

/**
 * description: SaveTemplatePresenter
 */
public class SaveTemplatePresenter extends BasePresenterImpl<SaveTemplateContract.View> implements SaveTemplateContract.Presenter {
    @Override
    public void saveTemplate(ReportTemplate reportTemplate) {
        // The request is tagged with the view's net tag, and the callback calls mView.saveTemplate
        // without reading the response.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.saveTemplate();
                })
                    .showProgress(mView.getContext())
                    .url("https://api.example/api-report/v1/oa/report/Template/saveTemplate")
                    .post(reportTemplate);
    }
}
