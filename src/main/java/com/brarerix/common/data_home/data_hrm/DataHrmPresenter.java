/*
 * Issues the two HR data network calls and routes the responses to the view. queryMyTeam posts the
 * current company id, user id and a fixed team code, then hands the returned string list to
 * querySuccess. requestData posts the HR parameters and reports either requestDataSuccess with the
 * parsed HrmDataVO or requestDataFailure.
 */
package com.brarerix.common.data_home.data_hrm;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.request.HrmDataParams;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.HrmDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DataHrmPresenter extends BasePresenterImpl<DataHrmContract.View> implements DataHrmContract.Presenter{


    @Override
    public void queryMyTeam() {
        QueryMyTeamParam queryMyTeamParam = new QueryMyTeamParam();
        queryMyTeamParam.setCompanyId(SharedUtils.getCompanyId());
        queryMyTeamParam.setUserId(SharedUtils.getUserId());
        // A fixed code, sent with the stored company and user ids, selects which team list the
        // server returns.
        queryMyTeamParam.setCode("DATA-HRM-ALL-GP");
        // The TypeToken captures Response<List<String>> so the JSON body is parsed into the
        // generic wrapper before getData is read; no onFailure handler is registered here.
        HttpClient.<List<String>>request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
        }.getType(), (request, response) -> mView.querySuccess(response.getData()))
                .url("https://api.service.example/api-bi/api/v1/bi/myTeam")
                .post(queryMyTeamParam);
    }

    @Override
    public void requestData(SmartRefreshLayout ref,WorkDataParams params, HrmDataParams hrmDataParams) {
        // Only this call registers onFailure, so the view can clear its loading state through
        // requestDataFailure; hrmDataParams is the posted body and ref goes to post with it.
        HttpClient.<HrmDataVO>request(mView.getNetTag(),new TypeToken<Response<HrmDataVO>>() {
        }.getType(),(request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())
                .url("https://api.service.example/api-hrm-salary/v1/hrm/salary/data/queryPersonnelDataDetail")
                .post(hrmDataParams,ref);
    }
}
