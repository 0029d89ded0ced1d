/*
 * Presenter that posts the tag commit DTO to the matter-tag URL through HttpClient, tagged with
 * the view's network tag and showing progress on the view's context. It then forwards the outcome
 * to the view's success or failure callback.
 */
package com.belmetec.esp.blow_whistle.tag;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.MatterTagCommitDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;

public class MatterTagPresenter extends BasePresenterImpl<MatterTagContract.View> implements MatterTagContract.Presenter {

    @Override
    public void requestTagCommit(MatterTagCommitDTO matterTagCommitDTO) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> {
                    mView.requestTagCommitSuccess();
                })
                .onFailure(httpFailure -> {
                    mView.requestTagCommitFailure();
                })
                .showProgress(mView.getContext())
                .url(EspUrl.MATTER_TAG_COMMIT)
                .post(matterTagCommitDTO);
    }
}
