/*
 * Sends the position and contract requests over HttpClient. Each request is tagged with the view's
 * network tag, and a TypeToken gives the full generic response type so Gson can parse it. Each
 * success callback passes Response.getData() to the matching View method. Only requestDice catches
 * exceptions thrown inside its callback.
 */
package com.brarerix.hrm.recruitment_management.position.common;

import android.util.Log;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ContractDTO;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.SelectPositionVO;
import com.brarerix.hrm.model.StaffContract;
import com.brarerix.hrm.model.recruit.DictVO;
import com.brarerix.hrm.model.recruit.JobVO;
import com.brarerix.hrm.model.recruit.PositionVo;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PositionPresenter extends BasePresenterImpl<PositionOperation.View> implements PositionOperation.Presenter {

    @Override
    public void requestDice(Object dto) {
        // The anonymous TypeToken subclass keeps the generic type Response<List<DictVO>> at
        // runtime, so the body is parsed into DictVO objects and not into untyped maps.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DictVO>>>(){}.getType(),
                (request, response) -> {
                    // Any exception thrown while the view handles the list is logged under the
                    // "requestDice" tag and not passed on.
                    try{
                        mView.requestDiceSuccess(response.getData());
                    }catch (Exception e){
                        Log.i("requestDice","Exception:"+e.toString());
                    }
                }).url("https://hrm-api.example/api-hrm-staff/v1/hrm/dict/list").post(dto);
    }

    @Override
    public void requestPositionList(boolean firstIn, boolean showProgress, PageEmployJobDTO pageEmployJobDTO) {
        // The request is built first and posted last, so the optional progress indicator is
        // attached before the request is sent.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectPositionVO>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestPositionListSuccess(firstIn, response.getData());
                }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/list");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(pageEmployJobDTO);
    }

    @Override
    public void requestList(boolean showProgress) {
        PageEmployJobDTO employJobDTO=new PageEmployJobDTO();
        // The status "0" is the only filter this overload sets on the job list query.
        employJobDTO.setStatus("0");
        Request request =HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<PositionVo>>>(){}.getType(),(request1, response) -> {
            mView.requestListSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/list");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(employJobDTO);
    }

    @Override
    public void requestList(boolean showProgress, PageEmployJobDTO pageEmployJobDTO) {
        // This uses the same endpoint as requestPositionList, but the body is parsed as a list of
        // PositionVo, not as a SelectPositionVO.
        Request request =HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<PositionVo>>>(){}.getType(),(request1, response) -> {
            mView.requestListSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/list");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(pageEmployJobDTO);
    }

    @Override
    public void requestJobList(int id) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<JobVO>>>(){}.getType(),new OnSuccessListener<Response<List<JobVO>>>() {


            @Override
            public void success(Request request, Response<List<JobVO>> response) {
                mView.requestJobListSuccess(response.getData());
            }
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/jobList").get(String.valueOf(id));


    }


    @Override
    public void requestAddOrEdit(ContractDTO contractDTO) {
    HttpClient.request(mView.getNetTag(),new TypeToken<Response<StaffContract>>(){}.getType(),(request, response) -> mView.requestAddSuccess(response.getData()))
            .url("https://hrm-api.example/api-hrm-staff/v1/hrm/staffContract/save")
            .post(contractDTO);
    }

    @Override
    public void requestOver(ContractDTO contractDTO) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<StaffContract>>(){}.getType(),(request, response) -> mView.requestOverSuccess(response.getData()))
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/terminateContract")
                .post(contractDTO);
    }

    @Override
    public void requestRenew(ContractDTO contractDTO) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<StaffContract>>(){}.getType(),(request, response) -> mView.requestReNewSuccess(response.getData()))
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/contract/renewContract")
                .post(contractDTO);
    }

    /**
     * This method is not part of the Presenter interface, so callers need the concrete
     * PositionPresenter. The result goes to View.setForm.
     */
    public void getForm() {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<DictVO>>>(){}.getType(),(request, response) -> mView.setForm(response.getData()))
                .url("https://hrm-api.example/api-hrm-staff/v1/hrm/dict/listPid")
                .get("4");
    }
}
