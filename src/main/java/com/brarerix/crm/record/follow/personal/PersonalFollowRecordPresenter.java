/*
 * Sends the follow-summary request over the app's HTTP client and routes the result to the view.
 * requestList builds one request tagged with the view's network tag, optionally shows a progress
 * dialog, and posts the DTO as the body.
 */
package com.brarerix.crm.record.follow.personal;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PersonalFollowRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PersonalFollowRecordPresenter extends BasePresenterImpl<PersonalFollowRecordContract.View> implements PersonalFollowRecordContract.Presenter {
    @Override
    public void requestList(boolean isFirstPage, boolean showProgress, AddRecordDTO dto) {
        // The anonymous TypeToken keeps the generic Response<PersonalFollowRecordVO> type at
        // runtime so Gson can parse the nested data; the success lambda unwraps getData() and
        // echoes isFirstPage back to the view.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PersonalFollowRecordVO>>() {
                }.getType(),
                (request1, data) -> mView.requestListSuccess(isFirstPage, data.getData()))
                .onFailure((HttpFailure failure) -> mView.requestListFailure())
                .url("https://crm-api.example/api-bi/api/v1/biCrm/getNewFollowList");
        // The progress dialog is attached before post so it covers the whole call.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
