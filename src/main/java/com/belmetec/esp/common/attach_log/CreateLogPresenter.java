/*
 * Sends the log form's requests through HttpClient, tagged with the view's net tag, and reports
 * each outcome to the attached view. addLog, saveDraft and updateLog post the same CreateLogDTO to
 * different EspUrl endpoints with showProgress. Each passes the response code to its success
 * callback and the failure message to its failure callback. queryLogDraft issues a GET and hands
 * the parsed data to querySuccess.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.CreateLogDTO;
import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateLogPresenter extends BasePresenterImpl<CreateLogContract.View> implements CreateLogContract.Presenter {
    @Override
    public void addLog(CreateLogDTO mCreateLogDTO) {
        HttpClient.request(mView.getNetTag(),
                        (request, response) -> {
                            // The code is passed on unchecked; the view treats 200 as success.
                            mView.addLogSuccess(response.getCode());
                        })
                .onFailure((failure) -> {
                    mView.addLogFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url(EspUrl.CREATE_LOG)
                .post(mCreateLogDTO);
    }

    @Override
    public void queryLogDraft() {
        // The TypeToken keeps the generic type so the response data can be read as LogDetailsBean.
        // No progress display is requested here, and failures are ignored.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<LogDetailsBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.querySuccess(response.getData());
                })
                .onFailure((failure) -> {
                    //查询失败，不作处理
                })
                .url(EspUrl.QUERY_LOG_DRAFT)
                .get();
    }

    @Override
    public void saveDraft(CreateLogDTO mCreateLogDTO) {
        HttpClient.request(mView.getNetTag(),
                        (request, response) -> {
                            // On code 200 the view closes without setting a result.
                            mView.saveSuccess(response.getCode());
                        })
                .onFailure((failure) -> {
                    mView.saveFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url(EspUrl.SAVE_LOG_DRAFT)
                .post(mCreateLogDTO);
    }

    @Override
    public void updateLog(CreateLogDTO mCreateLogDTO) {
        // The DTO must already carry the edited log's id, which the activity sets before calling.
        HttpClient.request(mView.getNetTag(),
                        (request, response) -> {
                            mView.updateSuccess(response.getCode());
                        })
                .onFailure((failure) -> {
                    mView.updateFailure(failure.getMsg());
                })
                .showProgress(mView.getContext())
                .url(EspUrl.LOG_DETAILS_EDIT)
                .post(mCreateLogDTO);
    }
}
