/*
 * Implements the child work-latest presenter by sending HTTP requests through HttpClient. Each
 * request is tagged with the view's network tag, and its JSON is parsed through a Gson TypeToken
 * into a Response wrapper, whose data goes to the matching View callback. Some requests register
 * onFailure handlers that call that same callback with null; others register no failure handler,
 * so the view hears nothing when they fail. requestDataBrief and requestRecentTrend build the
 * request first, then choose the endpoint from kind before posting. Besides the inherited mView,
 * the only outside state read is the company id from SharedUtils.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.Result.WorkLatestDataBriefVO;
import com.brarerix.esp.model.Result.WorkLatestRecentTrendVO;
import com.brarerix.esp.model.request.work_latest.RecendTrendHrmDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkLatestChildPresenter extends BasePresenterImpl<WorkLatestChildContract.View>
        implements WorkLatestChildContract.Presenter {


    /**
     * Posts dto as the request body; a failed request reaches the view as
     * requestNumCenterDataCenterSuccess(null).
     */
    @Override
    public void requestNumCenterDataCenter(DataNumCenterDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<WorkLatestNumCenterDataCenterVO> at runtime, which Gson needs to build the
        // nested data object.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<WorkLatestNumCenterDataCenterVO>>() {}.getType(),
                        (req, response) -> {
                            mView.requestNumCenterDataCenterSuccess(response.getData());
                        })
                .onFailure(failure -> mView.requestNumCenterDataCenterSuccess(null))
                .url("https://api.workbench.example/api-bi/api/v1/index/data/center")
                .post(dto);
    }

    /**
     * The contract declares these parameters as status and kind. Both strings are passed
     * positionally to get in the order received, and failure delivers null to
     * requestPesDataSuccess.
     */
    @Override
    public void requestPesData(String startDate, String endDate) {
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<FinanceDate>>() {}.getType(),
                        (req, response) -> {
                            mView.requestPesDataSuccess(response.getData());
                        })
                .onFailure(failure -> mView.requestPesDataSuccess(null))
                .url("https://api.workbench.example/api-bi/api/v1/biCrm/getMarketData")
                .get(startDate,endDate);
    }

    @Override
    public void requestOaData(WorkDataParams params, int requestType) {
        // Each request code selects one endpoint and one callback: 8 attendance, 9 report, 10
        // plan, 11 task, 12 meeting, 13 approve. For example, 10 posts params to the plan endpoint
        // and delivers the list, or null on failure, to requestOaPlanSuccess. Any other value
        // sends nothing and triggers no callback.
        if(requestType == 8){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaAttendanceSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaAttendanceSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/attendance")
                    .post(params);
        }else if(requestType == 9){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaReportSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaReportSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/report")
                    .post(params);
        }else if(requestType == 10){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaPlanSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaPlanSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/plan")
                    .post(params);
        }else if(requestType == 11){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaTaskSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaTaskSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/task")
                    .post(params);
        }
        else if(requestType == 12){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaMeetingSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaMeetingSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/meeting")
                    .post(params);
        }
        else if(requestType == 13){
            HttpClient
                    .request(mView.getNetTag(),
                            new TypeToken<Response<List<WorkDataResult>>>() {}.getType(),
                            (req, response) -> {
                                mView.requestOaApproveSuccess(response.getData());
                            })
                    .onFailure(failure -> mView.requestOaApproveSuccess(null))
                    .url("https://api.workbench.example/api-bi/api/v1/bi/approve")
                    .post(params);
        }
    }

    @Override
    public void requestDataBrief(String kind) {
        // The request is created without a URL so the switch below can attach the one that matches
        // kind. This request has no failure handler.
        Request request = HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<WorkLatestDataBriefVO>>() {
                        }.getType(),
                        (req, response) -> {
                            mView.requestDataBriefSuccess(response.getData());
                        });
        // Four kinds are recognized: HRM, OA, CRM and PD. Because this switches on a String, a
        // null kind throws NullPointerException before any request is sent.
        switch (kind) {
            case "HRM":
                request.url("https://api.workbench.example/api-hrm-salary/v1/hrm/salary/data/queryPersonnelBriefReport");
                break;
            case "OA":
                request.url("https://api.workbench.example/api-bi/api/v2/bi/dataReport");
                break;
            case "CRM":
                request.url("https://api.workbench.example/api-bi/api/v1/biCrm/getCrmData");
                break;
            case "PD":
                request.url("https://api.workbench.example/api-bi/api/v2/bi/pesDataReport");
                break;
            default:
                break;
        }
        // The body is an empty object, so kind only picks the URL and is not itself sent to the
        // server.
        request.post(new Object());
    }

    @Override
    public void requestScheduleData(String mouthTime) {
        // mouthTime is passed straight to get. With no onFailure registered, a failed call leaves
        // requestScheduleDataSuccess uncalled.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<ScheduleDataBean>>() {}.getType(),
                        (req, response) -> {
                            mView.requestScheduleDataSuccess(response.getData());
                        })
                .url("https://api.workbench.example/api-schedule/v1/feign/oa/schedule/queryWeekSchedule")
                .get(mouthTime);
    }

    @Override
    public void requestFirmInfo() {
        // Scopes the lookup to the current company by sending SharedUtils.getCompanyId() as the
        // teamId query parameter.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<FirmResultBean>>() {}.getType(),
                        (req, response) -> {
                            mView.requestFirmInfoSuccess(response.getData());
                        })
                .url("https://api.workbench.example/api-firm/v1/base/select")
                .param("teamId", SharedUtils.getCompanyId())
                .get();
    }

    @Override
    public void requestRecentTrend(String kind, RecendTrendHrmDTO dto) {
        Request request = HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<WorkLatestRecentTrendVO>>() {
                        }.getType(),
                        (req, response) -> {
                            mView.requestRecentTrendSuccess(response.getData());
                        });
        // Uses the same four kinds as requestDataBrief, mapped to the trend endpoints. The same
        // dto is posted whichever kind is chosen, and a null kind throws here.
        switch (kind) {
            case "HRM":
                request.url("https://api.workbench.example/api-hrm-salary/v1/hrm/salary/data/queryPersonnelRecentTrend");
                break;
            case "OA":
                request.url("https://api.workbench.example/api-bi/api/v2/bi/chartData");
                break;
            case "CRM":
                request.url("https://api.workbench.example/api-bi/api/v1/biCrm/getPerformanceMap");
                break;
            case "PD":
                request.url("https://api.workbench.example/api-bi/api/v2/bi/pesChartData");
                break;
            default:
                break;
        }
        request.post(dto);
    }

    @Override
    public void requestFunctionModule() {
        // A plain GET with no parameters and no failure handler.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<ModuleLoginResult>>() {}.getType(),
                        (req, response) -> {
                            mView.requestFunctionModuleSuccess(response.getData());
                        })
                .url("https://api.workbench.example/api-sso/v1/module/app/queryWorkbenchModule")
                .get();
    }
}
