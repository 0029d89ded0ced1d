/*
 * Loads work statistics by posting requests and forwarding each parsed response body to one View
 * callback. getData fires eight independent requests from one parameter object, seven sending it
 * unchanged and one sending a WorkMadParam built from its dates; every one maps failure to a null
 * callback. queryMyTeam is a separate single request whose string list goes to querySuccess.
 */
package com.brarerix.common.data_home.workdata;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.WorkMadParam;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.WorkMadResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkDataPresenter extends BasePresenterImpl<WorkDataContract.View> implements WorkDataContract.Presenter {

    @Override
    public void queryMyTeam() {
        // Company and user id are read from SharedUtils, so the result follows whatever account is
        // stored there at call time; the code is a fixed value.
        QueryMyTeamParam queryMyTeam = new QueryMyTeamParam();
        queryMyTeam.setCompanyId(SharedUtils.getCompanyId());
        queryMyTeam.setUserId(SharedUtils.getUserId());
        queryMyTeam.setCode("DATA-OA-ALL-GP");
        // Only a success callback is registered here, unlike every request in getData, which also
        // maps failure to a null callback.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<String>>>(){}.getType(),(request,  response) -> {
            mView.querySuccess(response.getData());
        })
                .url("https://api.example/api-bi/api/v1/bi/myTeam")
                .post(queryMyTeam);
    }

    /**
     * Nothing here ties the callbacks together: each reports to its own View method, so the view
     * should treat each part independently, and any of them may receive null when its request
     * fails.
     */
    @Override
    public void getData(WorkDataParams params, SmartRefreshLayout smartRefreshLayout) {
        //工作简报
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.workBriefingSuccess(response.getData());
        }).onFailure(failure -> {
            mView.workBriefingSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/briefing")
                .post(params, smartRefreshLayout);

        WorkMadParam workMadParam = new WorkMadParam();
        workMadParam.setCompanyId(params.getCompanyId());
        // A non-empty date wins and becomes both ends of the range; otherwise the range runs from
        // startDate to endDate, falling back to startDate when endDate is null or empty. For
        // example, date empty, startDate S and endDate empty give S to S.
        if (TextUtils.isEmpty(params.getDate())){
            workMadParam.setStartTime(params.getStartDate());
            if (TextUtils.isEmpty(params.getEndDate())){
                workMadParam.setEndTime(params.getStartDate());
            }else {
                workMadParam.setEndTime(params.getEndDate());
            }
        }else {
            workMadParam.setStartTime(params.getDate());
            workMadParam.setEndTime(params.getDate());
        }
        //工作狂人
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<WorkMadResult>>(){}.getType(),(request,  response) -> {
            mView.workMadSuccess(response.getData());
        }).onFailure(failure -> {
            mView.workMadSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/WorkingMadman/workingMadman")
                .post(workMadParam);

        //考勤数据
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.attendanceSuccess(response.getData());
        }).onFailure(failure -> {
            mView.attendanceSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/attendance")
                .post(params);

        //工作汇报
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.reportSuccess(response.getData());
        }).onFailure(failure -> {
            mView.reportSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/report")
                .post(params);

        //工作计划
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.planSuccess(response.getData());
        }).onFailure(failure -> {
            mView.planSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/plan")
                .post(params);

        //工作任务
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.taskSuccess(response.getData());
        }).onFailure(failure -> {
            mView.taskSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/task")
                .post(params);

        //会议
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.meetingSuccess(response.getData());
        }).onFailure(failure -> {
            mView.meetingSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/meeting")
                .post(params);

        //审批
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<WorkDataResult>>>(){}.getType(),(request,  response) -> {
            mView.approveSuccess(response.getData());
        }).onFailure(failure -> {
            mView.approveSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/bi/approve")
                .post(params);
    }
}
