/*
 * Builds one HTTP request per call that decodes the reply as Response<AiReportListVO> and routes
 * the outcome back to the view. The data part of a reply goes to requestListSuccess, and a failure
 * goes to requestListFailure. The request is fully configured, including the optional progress
 * dialog, before post sends dto as the body.
 */
package com.brarerix.common.ai_report.ai_report_list_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AiReportListFragmentPresenter extends BasePresenterImpl<AiReportListFragmentContract.View> implements AiReportListFragmentContract.Presenter {

    @Override
    public void requestList(boolean firstPage, boolean showProgress, AiReportListDTO dto) {
        // Posts dto to the aiPage endpoint. firstPage is only handed back to the view, while
        // showProgress decides the progress dialog.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<AiReportListVO>>() {
                }.getType(),
                (request1, response) -> {
                    // getData() may be null here; AiReportListFragment.requestListSuccess checks
                    // vo for null before reading it.
                    mView.requestListSuccess(firstPage, response.getData());
                })
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-bi/api/v1/aiReport/aiPage");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
