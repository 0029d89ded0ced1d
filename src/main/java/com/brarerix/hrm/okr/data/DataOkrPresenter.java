/*
 * Fetches one page of the OKRs the user is responsible for and hands the parsed result to the view
 * through requestDataSuccess.
 */
package com.brarerix.hrm.okr.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataOkrDTO;
import com.brarerix.hrm.model.result.DataOkrVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataOkrPresenter extends BasePresenterImpl<DataOkrContract.View> implements DataOkrContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout smartRefreshLayout,DataOkrDTO dataOkrDTO, boolean showProgress) {
        Request request =HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataOkrVO>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        // The progress indicator is added only when asked for; the list screen passes false for
        // pull-to-refresh, load-more and search.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout goes to post together with the request body.
        request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageMyResponsibleOkr").post(dataOkrDTO,smartRefreshLayout);
    }
}
