/*
 * Handles the network side of the summary screen: it uploads only the attachment entries that have
 * a file path, then submits the finished request. Results return to the view through
 * uploadAttachmentSuccess and commitSuccess, and each call uses the view's context and net tag.
 */
package com.brarerix.crm.campaigns.summary_campaigns;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.campaigns.model.CampaignsSummaryRequestDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.upLoadFile.SelectFile;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SummaryCampaignsPresenter extends BasePresenterImpl<SummaryCampaignsContract.View> implements SummaryCampaignsContract.Presenter {
    @Override
    public void uploadAttachment(List<ImageResultModel> attachmentList) {
        List<ImageResultModel> imageList = new ArrayList<>();
        for (ImageResultModel model : attachmentList) {
            // Drops entries without an absolute path, which filters out the add-button placeholder
            // the screen keeps at the end of its list.
            if (!TextUtils.isEmpty(model.getAbsolutePath())) {
                imageList.add(model);
            }
        }

        // With nothing to upload, the view is called back at once with an empty list, so commit
        // still runs without a network upload.
        if (CollectionUtils.isEmpty(imageList)) {
            mView.uploadAttachmentSuccess(new ArrayList<>());
        } else {
            // The callback passes the list returned by the upload, not the local one, to the view
            // for building the request.
            SelectFile.upLoadFile(mView.getContext(), mView.getNetTag(), imageList,
                    newImageList -> mView.uploadAttachmentSuccess(newImageList));
        }
    }

    @Override
    public void commit(CampaignsSummaryRequestDTO requestDTO) {
        // Posts the DTO with a progress indicator; the success callback ignores the response body
        // and just tells the view to finish.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.commitSuccess())
        .url("https://api.example/api-crm-activity/v1/crm/activity/addActivitySummary")
        .showProgress(mView.getContext()).post(requestDTO);
    }
}
