/*
 * Issues the list and withdraw requests for the referral list screen and calls the view back on
 * success.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataInterpolateDTO;
import com.brarerix.hrm.model.result.DataInterpolateVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterpolatePresenter extends BasePresenterImpl<DataInterpolateContract.View> implements DataInterpolateContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout layout, DataInterpolateDTO dto,boolean isShowProgress, int type) {
        // The callback passes the parsed data field on as is; requestDataSuccess handles a null
        // value.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataInterpolateVO>>() {}.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));
        // Only the first load asks for a progress dialog.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Type 103 posts to the referral list path, and any other type posts to the hired-referral
        // list path.
        if(type==103){
            request.url("https://api.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePush");
        }else{
            request.url("https://api.example/api-hrm-salary/v1/hrm/personnel/data/through/pagePushHire");
        }
            // The refresh layout goes along with the post call.
            request.post(dto, layout);
    }
    
    @Override
    public void cancelRecommend( String id, int position) {
        // The reply is parsed as a plain Response and its body is not read. After a progress
        // dialog and a GET with the id, only the position captured from the caller goes back to
        // the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {}.getType(), (request, response) -> mView.cancelRecommendSuccess(position))
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-employ/v1/hrm/EmployRecommend/cancel")
                .get(id);
    }
}
