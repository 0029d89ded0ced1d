/*
 * Sends each request of the report entry screen to its endpoint and passes results back to the
 * view. The three reads forward the decoded data unchanged: date types and drafts by GET with a
 * path segment, templates by POST. The three writes POST an AddReportDataDTO to add, update or
 * draft endpoints. On failure they toast the server's message instead of calling the view. Every
 * method except getTemplate shows a progress indicator. Failures of the reads register no
 * listener, so only success ever reaches the view.
 */
package com.brarerix.pes.data_provide.create_type.create_provide;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.AddReportDataDTO;
import com.brarerix.pes.model.request.ReportTemplateSearchDTO;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.brarerix.pes.model.result.DataTypeVO;
import com.brarerix.pes.model.result.TemplateVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class WriteDataProvidePresenter extends BasePresenterImpl<WriteDataProvideContract.View> implements WriteDataProvideContract.Presenter {

    /**
     * The argument is appended as a path segment of the GET. The decoded list goes straight to
     * getDateTypeListonSuccess.
     */
    @Override
    public void getDateTypeList(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DataTypeVO>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<DataTypeVO>>>() {
                    @Override
                    public void success(Request request, Response<List<DataTypeVO>> response) {
                        mView.getDateTypeListonSuccess(response.getData());
                    }
                }).showProgress(mView.getContext())
                .url("https://bi-api.example/api-bi/report/dateTypeList")
                .get(id);
    }

    /**
     * The search DTO is posted as the request body. This is the only request here with no progress
     * indicator.
     */
    @Override
    public void getTemplate(ReportTemplateSearchDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TemplateVO>>() {
                }.getType(),
                new OnSuccessListener<Response<TemplateVO>>() {
                    @Override
                    public void success(Request request, Response<TemplateVO> response) {
                        mView.getTemplateonSuccess(response.getData());
                    }
                })
                .url("https://bi-api.example/api-bi/report/getTemplate")
                .post(dto);
    }


    /**
     * The string the server returns is forwarded to postReportDataonSuccess. On failure,
     * failure.getMsg() is shown as a toast and the view receives no call.
     */
    @Override
    public void postReportData(AddReportDataDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.postReportDataonSuccess(response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        ToastUtils.show(failure.getMsg());
                    }
                })
                .url("https://bi-api.example/api-bi/report/addReportData")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Takes the same DTO type as postReportData. On success the response data is ignored and the
     * view is only told that the update finished.
     */
    @Override
    public void updateReportData(AddReportDataDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.updateReportOnSuccess();
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        ToastUtils.show(failure.getMsg());
                    }
                })
                .url("https://bi-api.example/api-bi/report/updateReportData")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Saves the DTO as a draft. As with updateReportData, success only notifies the view and
     * failures only show a toast.
     */
    @Override
    public void draftReport(AddReportDataDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.draftReportOnSuccess();
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        ToastUtils.show(failure.getMsg());
                    }
                })
                .url("https://bi-api.example/api-bi/report/draft")
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * The draft id is appended as a path segment of the GET. The decoded details are passed
     * unchanged to getDraftOnSuccess.
     */
    @Override
    public void getDraft(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataProvideDetailsVO>>() {
                }.getType(),
                new OnSuccessListener<Response<DataProvideDetailsVO>>() {
                    @Override
                    public void success(Request request, Response<DataProvideDetailsVO> response) {
                        mView.getDraftOnSuccess(response.getData());
                    }
                }).url("https://bi-api.example/api-bi/report/getDraft")
                .showProgress(mView.getContext())
                .get(id);
    }


}
