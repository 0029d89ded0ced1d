/*
 * Fetches one page of staff data for the view. A request is built whose success callback hands the
 * response data to the view, a progress indicator is optionally shown, and fieldFlag picks the
 * endpoint. The DTO is then posted together with the refresh layout.
 */
package com.brarerix.hrm.labor_relation_manager.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataStaffVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataStaffPresenter extends BasePresenterImpl<DataStaffContract.View> implements DataStaffContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout smartRefreshLayout, DataHrmDTO dataHrmDTO, boolean isShowProgress, int fieldFlag) {
        // The request is created first so the progress and URL steps below configure it before it
        // is posted; on success, response.getData() goes to mView.requestDataSuccess unchanged.
        Request request=HttpClient.request(mView.getNetTag(),new TypeToken<Response<DataStaffVO>>(){}.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));

        if (isShowProgress){
            request.showProgress(mView.getContext());
        }
        // Each value from 112 to 117 selects one endpoint; for example 115 selects the
        // resignation-application page. Any other value reaches post without a URL being set here.
        if (fieldFlag==112){
            //已入职员工
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageEntry");
        }else if (fieldFlag==113){
            //待转正员工
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageWaitPositive");
        }else if (fieldFlag==114){
            //已转正
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePositive");
        }else if (fieldFlag==115){
            //离职申请
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageSubmitResignation");
        }else if (fieldFlag==116){
            //已离职员工
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageDimission");
        }else if (fieldFlag==117){
            //调薪人员
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageAdjustSalary");
        }
        // Posting happens last, after the optional progress setup and the URL choice, and passes
        // both the DTO and the refresh layout to the client.
        request.post(dataHrmDTO, smartRefreshLayout);
    }
}
