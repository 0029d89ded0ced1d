/*
 * Posts the page request for a campaign's file list and routes the outcome to the view. Parsed
 * data goes to requestListSuccess with the caller's refresh flag, and any failure goes to
 * requestListFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_attachment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.FileListRequest;
import com.brarerix.crm.campaigns.model.FileListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CampaignsAttachmentPresenter extends BasePresenterImpl<CampaignsAttachmentContract.View>
        implements CampaignsAttachmentContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, FileListRequest request) {
        Type type = new TypeToken<Response<FileListResult>>() {
        }.getType();
        // The callbacks capture isRefresh, so the view knows whether this response replaces its
        // rows or extends them.
        Request netRequest = HttpClient.request(mView.getNetTag(), type, (req, resp) -> {
            mView.requestListSuccess(isRefresh,resp.getData());
        }).onFailure(failure -> {
            mView.requestListFailure();
        });
        // The progress indicator is added only when asked for, so refresh and load-more requests
        // can run without it.
        if (showProgress){
            netRequest.showProgress(mView.getContext());
        }
        netRequest.url("https://api.crm.example/api-crm-activity/v1/crm/activity/queryActivityFileList")
                .post(request);
    }

}
