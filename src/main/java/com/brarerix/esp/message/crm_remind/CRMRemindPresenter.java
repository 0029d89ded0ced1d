/*
 * Posts the list query for CRM reminder messages and passes the parsed data back to the view,
 * together with the caller's isClean flag.
 */
package com.brarerix.esp.message.crm_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CRMRemindPresenter extends BasePresenterImpl<CRMRemindContract.View> implements CRMRemindContract.Presenter {

    @Override
    public void requestList(boolean isClean, boolean isProgress, MessageListDTO messageListDTO) {
        // The TypeToken lets the response be parsed into CRMMsgRemindVO wrapped in Response; the
        // success callback passes only its data on, along with isClean.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CRMMsgRemindVO>>() {
                    }.getType(),
                (call, response) -> mView.requestListSuccess(isClean, response.getData())
        ).url("https://crm-api.example/api-crm-base/v1/crm/msg/queryCrmMsgList");
        // A progress indicator is shown only when the caller asks for one; the query object is
        // then sent as the POST body.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(messageListDTO);
    }
}
