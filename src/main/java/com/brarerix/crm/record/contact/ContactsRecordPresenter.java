/*
 * Sends the contact list query as a POST and forwards the outcome to the view. The body is parsed
 * as Response<ContactAddRecordVO>. On success only its data part reaches requestListSuccess,
 * together with the caller's firstPage flag; a failure calls requestListFailure.
 */
package com.brarerix.crm.record.contact;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ContactAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Filename:    ContactsRecordPresenter.java
 * Description： 新增相关联系人列表请求
 */
public class ContactsRecordPresenter extends BasePresenterImpl<ContactsRecordContact.View> implements ContactsRecordContact.Presenter {

    @Override
    public void requestList(boolean firstPage, boolean isShowProgress, AddRecordDTO addRecordDTO) {
        // The anonymous TypeToken subclass keeps the generic response type at runtime so the body
        // can be parsed into the nested type; the request is tagged with the view's network tag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactAddRecordVO>>() {}.getType(), (request1, response) -> mView.requestListSuccess(firstPage, response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://crm-api.example/api-bi/api/v1/biCrm/getNewContactsList");
        // Progress is shown only when asked for, which the activity does just for the first load.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);

    }
}
