/*
 * Handles the campaign detail screen by sending one HTTP request per action and reporting success
 * to the attached view. Adding files takes two steps. First the selected files go to the upload
 * service; then their results, each tagged with the campaign id, are registered against the
 * campaign in a second post. Every request carries the view's net tag and shows a progress
 * indicator while it runs.
 */
package com.brarerix.crm.campaigns.campaigns_detail;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.CamapignsFileAddRequest;
import com.brarerix.crm.campaigns.model.CampaignsAddMoreRequest;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.crm.campaigns.model.CampaignsMoreNumResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CampaignsDetailPresenter extends BasePresenterImpl<CampaignsDetailContract.View> implements CampaignsDetailContract.Presenter {
    @Override
    public void requestIsMaster() {
        HttpClient.request(mView.getNetTag(),  new TypeToken<Response<Boolean>>(){}.getType(), (request, response) -> {
            // A null data field is reported as false.
            mView.requestIsMasterSuccess(response.getData() == null ? false : response.getData());
        })
                .url("https://crm.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryCampaignsDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsDetailBean>>(){}.getType(), (request, response) -> {
            mView.requestCampaignsDetailSuccess(response.getData());
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/queryActivityDetail")
                .showProgress(mView.getContext())
                .param("activityId", id)
                .get();
    }

    @Override
    public void uploadAttachment(String activityId, List<ImageResultModel> mAttachmentModelList) {
        // Each upload result is converted to an AttachmentModel through a Gson round trip and
        // stamped with activityId, so the follow-up request links it to this campaign.
        SelectFile.upLoadFile(mView.getContext(), mView.getNetTag(), mAttachmentModelList, attachmentList ->  {
            List<AttachmentModel> list = new ArrayList<>();
            for (ImageResultModel item : attachmentList) {
                AttachmentModel result = GsonUtils.toBean(GsonUtils.toString(item), AttachmentModel.class);
                result.setActivityId(activityId);
                list.add(result);
            }
            uploadAttachments(activityId, list);
        });
    }

    @Override
    public void deleteCampaigns(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),(request, response) -> {
            mView.deleteSuccess();
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/deleteActivity")
                .showProgress(mView.getContext())
                .param("activityId", id)
                .get();
    }

    @Override
    public void addMore(CampaignsAddMoreRequest request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CampaignsMoreNumResult>>(){}.getType(), (request1, response) -> {
            // The callback passes the request's activityMoreType, not anything from the response,
            // so the view knows which kind of record was added. The returned count result is not
            // read here.
            mView.addConnectSuccess(request.getActivityMoreType());
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/addActivityMore")
                .showProgress(mView.getContext())
                .post(request);
    }

    /**
     * Registers already uploaded files on a campaign. An empty list skips the request but still
     * reports success, so the view callback fires either way.
     */
    private void uploadAttachments(String activityId, List<AttachmentModel> attachmentList){
        if(CollectionUtils.isEmpty(attachmentList)) {
            mView.uploadAttachmentSuccess();
            return;
        }
        // The request wraps the campaign id together with the full list, so all files are attached
        // in a single call.
        CamapignsFileAddRequest mCamapignsFileAddRequest = new CamapignsFileAddRequest();
        mCamapignsFileAddRequest.setActivityId(activityId);
        mCamapignsFileAddRequest.setFileListDTOList(attachmentList);
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.uploadAttachmentSuccess();
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/addActivityFile")
                .showProgress(mView.getContext())
                .post(mCamapignsFileAddRequest);
    }
}
