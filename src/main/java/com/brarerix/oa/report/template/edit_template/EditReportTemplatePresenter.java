/*
 * Sends the edit screen's three network requests through HttpClient, each tagged with the view's
 * network tag and showing a progress indicator, and reports back to the view from the response
 * callback.
 */
package com.brarerix.oa.report.template.edit_template;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.ReportTemplateNew;
import com.google.gson.reflect.TypeToken;

public class EditReportTemplatePresenter extends BasePresenterImpl<EditReportTemplateContract.View> implements EditReportTemplateContract.Presenter {

    @Override
    public void getTemplate(Long id) {
        // The response is parsed as Response<ReportTemplate>, and its data, possibly null, goes to
        // the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReportTemplate>>() {
        }.getType(), (request, response) -> {
            mView.getTemplate(response.getData());
        })
                .showProgress(mView.getContext())
                .url("https://service.example/api-report/v1/oa/report/Template/getTemplate")
                .get(String.valueOf(id));
    }

    @Override
    public void deleteTemplate(Long id, int type) {
        // The update request carries only the id in the path and an empty parameter. The callback
        // does not read the response and echoes the caller's type back to the view.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.deleteTemplate(type);
        })
                .url("https://service.example/api-report/v1/oa/report/Template/updateTemplate/" + id)
                .showProgress(mView.getContext()).param("","")
                .post(null);
    }

    @Override
    public void saveTemplate(ReportTemplate bean) {
        // Copies ten fields into ReportTemplateNew and posts that object. No id is copied into it,
        // and the passed template's own id is cleared as well.
        ReportTemplateNew reportTemplateNew = new ReportTemplateNew();
        reportTemplateNew.setTemplateName(bean.getTemplateName());
        reportTemplateNew.setIfSite(bean.getIfSite());
        reportTemplateNew.setPicture(bean.getPicture());
        reportTemplateNew.setScopeTemplateList(bean.getScopeTemplateList());
        reportTemplateNew.setSendByList(bean.getSendByList());
        reportTemplateNew.setAdministratorList(bean.getAdministratorList());
        reportTemplateNew.setCreateTime(bean.getCreateTime());
        reportTemplateNew.setCreateBy(bean.getCreateBy());
        reportTemplateNew.setCompanyId(bean.getCompanyId());
        reportTemplateNew.setTemplateData(bean.getTemplateData());
        bean.setId(null);

        // The callback does not read the response; it just tells the view the save finished.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.saveTemplate();
        })
                .url("https://service.example/api-report/v1/oa/report/Template/saveTemplate")
                .showProgress(mView.getContext())
                .post(reportTemplateNew);
    }
}
