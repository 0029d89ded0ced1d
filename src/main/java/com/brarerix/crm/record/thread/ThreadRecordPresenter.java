/*
 * Posts an AddRecordDTO to one of two list endpoints chosen by type and reports the parsed
 * ThreadAddRecordVO, or a failure, back to the view. A progress dialog is shown while the request
 * runs only when the caller asks for one.
 */
package com.brarerix.crm.record.thread;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadRecordPresenter extends BasePresenterImpl<ThreadRecordContract.View> implements ThreadRecordContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean showDialog, AddRecordDTO addRecordDTO, int type) {
        // The anonymous TypeToken keeps the generic Response<ThreadAddRecordVO> type so the body
        // can be parsed into it. The success callback passes isRefresh through unchanged along
        // with the response data. The failure callback gives the view no error detail.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadAddRecordVO>>() {
                }.getType(), (req, t) -> mView.requestListSuccess(isRefresh, t.getData()))
                .onFailure(failure -> mView.requestListFailure());
        // Type 0 selects the insert-clue list and 1 the follow-up list; any other value sets no
        // URL here before the post.
        if (type == 0) {
            //请求添加跟进记录
            request.url("https://api.example/api-bi/api/v1/biCrm/getInsertClueList");
        } else if (type == 1) {
            //请求跟进主题记录
            request.url("https://api.example/api-bi/api/v1/biCrm/getClueFollowList");
        }
        if (showDialog) {
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);
    }


}
