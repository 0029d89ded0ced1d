/*
 * Issues the data-center network requests and relays each result to the attached view. Every
 * request is tagged with the view's net tag and parsed by Gson into a Response of the expected
 * type. On success it hands response.getData() to the matching View callback; on failure it calls
 * that same callback with null, so success and failure share one entry point. The view must be
 * attached before any call, because each method reads mView at once.
 */
package com.brarerix.common.data_home.data_num_center;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumCenterDataPresenter extends BasePresenterImpl<NumCenterDataContract.View> implements NumCenterDataContract.Presenter {

    //查询当前用户的团队数据权限
    @Override
    public void queryMyTeam(){
        // The team query is scoped by the company and user ids kept in SharedUtils plus a fixed
        // code string, and the returned list of strings is passed to queryMyTeamSuccess unchanged.
        QueryMyTeamParam param = new QueryMyTeamParam();
        param.setCompanyId(SharedUtils.getCompanyId());
        param.setUserId(SharedUtils.getUserId());
        param.setCode("DATA-PES-ALL-GP");

        // The anonymous TypeToken subclass keeps the generic type Response<List<String>> at
        // runtime, which a plain class literal could not, so Gson can build the nested list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
        }.getType(),
                (tag, response) -> mView.queryMyTeamSuccess(response.getData()))
                .onFailure(httpFailure -> mView.queryMyTeamSuccess(null))
                .url("https://api.example/api-bi/api/v1/bi/myTeam")
                .post(param);
    }

    /**
     * Posts a one-entry map with type set to data-center and shows a progress indicator on the
     * view's context while the call runs.
     */
    public void requestModuleSort(){
        Map<String,String> map = new HashMap<>();
        map.put("type","data-center");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<EditDataListBean>>>() {
                }.getType(), (tag, response) -> {

                })
                .url("https://api.example/api-sso/other/custom/module/query")
                .showProgress(mView.getContext())
                .post(map);
    }

    /**
     * 工作中心，首页数据中心
     */
    @Override
    public void requestHomeNumCenter(DataNumCenterDTO dataNumCenterDTO) {

        // Sends the caller's DTO as the POST body as given, without a progress indicator.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WorkLatestNumCenterDataCenterVO>>() {
                }.getType(), (tag, response)
                -> mView.requestHomeNumCenterSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestHomeNumCenterSuccess(null))
                .url("https://api.example/api-bi/api/v1/index/data/center")
                .post(dataNumCenterDTO);
    }

    /**
     * 历史财务数据
     */
    @Override
    public void requestPesData(String startTime,String endTime) {
        // Passes startTime and endTime straight to get() in that order with no checks, so empty or
        // reversed ranges reach the server as given.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FinanceDate>>() {
                }.getType(), (tag, response)
                -> mView.requestPesDataSuccess(response.getData()))
                .onFailure(httpFailure -> mView.requestPesDataSuccess(null))
                .url("https://api.example/api-bi/api/v1/biCrm/getMarketData")
                .get(startTime,endTime);
    }

    /**
     * OA 数据，按类型请求对应接口
     */
    @Override
    public void requestOaData(WorkDataParams params, int dataType) {

        //考勤
        if (dataType == 8){
            // The branches differ only in endpoint and callback: 8 is attendance, 9 report, 10
            // plan, 11 task, 12 meeting and 13 approval. For example, dataType 10 posts params to
            // the plan endpoint and answers through requestOaPlanSuccess. Any value outside 8 to
            // 13 sends no request and calls no callback, so the caller gets no answer at all.
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaAttendanceSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaAttendanceSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/attendance")
                    .post(params);
        }else if (dataType == 9){
            // 填报
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaReportSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaReportSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/report")
                    .post(params);
        }else if (dataType == 10){
            //计划
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaPlanSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaPlanSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/plan")
                    .post(params);
        }else if (dataType == 11){
            //任务
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaTaskSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaTaskSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/task")
                    .post(params);
        }else if (dataType == 12){
            //会议
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaMeetingSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaMeetingSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/meeting")
                    .post(params);
        }else if (dataType == 13){
            //审批
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkDataResult>>>() {
                    }.getType(), (tag, response)
                    -> mView.requestOaApproveSuccess(response.getData()))
                    .onFailure(httpFailure -> mView.requestOaApproveSuccess(null))
                    .url("https://api.example/api-bi/api/v1/bi/approve")
                    .post(params);
        }
    }

}
