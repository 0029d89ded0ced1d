/*
 * Posts the query DTO to the resume paging endpoint through HttpClient, tagged with the view's net
 * tag, and parses the body as Response<ResumeManagementVO>. On success it passes the page data,
 * which may be null, back to the view with the clear flag.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ResumeManagementDTO;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ResumeManagementPresenter extends BasePresenterImpl<ResumeManagementContract.View>  implements ResumeManagementContract.Presenter {
    @Override
    public void requestList(boolean clear,boolean isRefresh, ResumeManagementDTO dto) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<ResumeManagementVO>>() {
        }.getType(),(request,response)->{
            mView.requestListSuccess(clear,response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/page").post(dto);
    }
}
