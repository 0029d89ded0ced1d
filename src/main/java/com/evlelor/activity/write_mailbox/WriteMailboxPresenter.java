/*
 * Sends the two draft requests for the compose screen through HttpClient, each tagged with the
 * view's net tag and showing a progress indicator, and hands the results back to the view.
 */
package com.evlelor.activity.write_mailbox;

import com.evlelor.model.Request.WriteMailBoxParams;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * <p>Description: 写邮箱 </p>
 */
public class WriteMailboxPresenter extends BasePresenterImpl<WriteMailboxContract.View> implements WriteMailboxContract.Presenter {
    /**
     * 保存草稿
     */
    @Override
    public void save(WriteMailBoxParams params) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (url, data) -> {
                    // The String payload is ignored; any success callback calls saveSuccess, which
                    // closes the screen.
                    mView.saveSuccess();
                })
                .url("https://mail-api.example/api-plug/v1/base/email/saveEmailDraft")
                .showProgress(mView.getContext())
                .post(params);
    }

    /**
     * 获取草稿
     */
    @Override
    public void getSave() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WriteMailBoxParams>>() {
                }.getType(),
                (url, data) -> {
                    // Passes the draft object on unchanged; getSaveSuccess ignores a null one.
                    mView.getSaveSuccess(data.getData());
                })
                .url("https://mail-api.example/api-plug/v1/base/email/queryEmailDraft")
                .showProgress(mView.getContext())
                .get();
    }
}
