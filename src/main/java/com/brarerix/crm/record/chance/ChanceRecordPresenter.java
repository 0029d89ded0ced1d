/*
 * Runs the opportunity list query for the view. It builds an HTTP request that parses the reply as
 * Response<ChanceAddRecordVO>, sends the data on success and signals failure otherwise, and picks
 * one of three list endpoints from sourceCode. It then shows a progress dialog if asked and posts
 * the DTO as the request body.
 */
package com.brarerix.crm.record.chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ChanceAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceRecordPresenter extends BasePresenterImpl<ChanceRecordContract.View>
        implements ChanceRecordContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO,int sourceCode) {
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<ChanceAddRecordVO>>() {
                        }.getType(),
                        (request1, response) -> {
                            // response.getData() may be null; the view's success handler treats
                            // that as an empty reply and does not change the list.
                            mView.requestListSuccess(isRefresh, response.getData());
                        }
                ).onFailure((failure -> {
                    mView.requestListFailure();
                }));
        // Any code other than 1 or 3, including 2 and the default 0, uses the new-opportunity
        // endpoint.
        if(sourceCode == 1){//跟进中
             request.url("https://app-api.example/api-bi/api/v1/biCrm/getChanceFollowList");
        }else if(sourceCode == 3){//潜在商机
            request.url("https://app-api.example/api-bi/api/v1/biCrm/getLatentChanceList");
        }else{//新增
            request.url("https://app-api.example/api-bi/api/v1/biCrm/getNewChanceList");
        }
        // Progress is tied to the view's context and is requested only for the first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);

    }
}
