/*
 * Loads one mail's details and deletes mails for the reading screen. Both requests are tagged with
 * the view's net tag and show progress in its context. Detail loading reports both success and
 * failure through getDetailsSuccess, a failure being passed as null; deletion reports only
 * success.
 */
package com.evlelor.activity.read_mailbox;

import com.evlelor.model.Request.DelParams;
import com.evlelor.model.Request.MailboxDetailsParams;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ReadMailboxPresenter extends BasePresenterImpl<ReadMailboxContract.View> implements ReadMailboxContract.Presenter {
    @Override
    public void getMailboxDetails(Integer emailFolderCode, Long emailId) {
        MailboxDetailsParams emailDetailsParamsTo = new MailboxDetailsParams();
        emailDetailsParamsTo.setEmailFolderCode(emailFolderCode);
        emailDetailsParamsTo.setEmailId(emailId);
        // response.getData() can be null, which the view treats the same as a failed load.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MailboxDetailsResult>>() {}.getType(), (request, response) -> {
            mView.getDetailsSuccess(response.getData());
        }).onFailure(failure -> mView.getDetailsSuccess(null))
          .url("https://api.mailbox.example/api-plug/v1/base/email/queryEmailInfo")
          .showProgress(mView.getContext())
          .post(emailDetailsParamsTo);
    }

    @Override
    public void delMailbox(DelParams delParams) {
        // No failure listener is attached, so a failed delete leaves the view without a callback
        // and the screen stays open.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            mView.delSuccess();
        }).url("https://api.mailbox.example/api-plug/v1/base/email/removeEmail")
          .showProgress(mView.getContext())
          .post(delParams);
    }
}
