/*
 * Sends the two bulk actions of the mailbox main screen to the server and reports each outcome
 * back to the view. Both requests are tagged with the view's net tag, show a progress indicator in
 * the view's context and parse the reply as a Response with an untyped body that is not read.
 */
package com.evlelor.activity.mailbox_main;

import com.evlelor.model.Request.DelParams;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MailboxMainPresenter extends BasePresenterImpl<MailboxMainContract.View> implements MailboxMainContract.Presenter {
    @Override
    public void delMailbox(DelParams delParams) {
        // Success only signals delSuccess; the body is ignored.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            mView.delSuccess();
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // A missing failure object is reported as code 0, so delFailure always receives a
                // number.
                if(failure != null){
                    mView.delFailure(failure.getCode());
                }else{
                    mView.delFailure(0);
                }
            }
        })
        .url("https://api.mailbox.example/api-plug/v1/base/email/removeEmail")
        .showProgress(mView.getContext())
        .post(delParams);
    }

    @Override
    public void setRead() {
        // A GET with no parameters; no failure listener is attached here, so readSuccess is the
        // only callback this method can trigger.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            mView.readSuccess();
        }).url("https://api.mailbox.example/api-plug/v1/base/email/emailAllSetRead")
          .showProgress(mView.getContext())
          .get();
    }
}
