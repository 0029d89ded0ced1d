/*
 * Creates or edits a campaign and calls back into the attached view with each result. Type lists
 * come from a shared CRM helper. Attachment upload splits the list into items still on the device
 * and items already on the server, uploads only the device items, and hands the view one merged
 * list. Save and edit post the same request DTO to different endpoints while a progress indicator
 * shows.
 */
package com.brarerix.crm.campaigns.campaigns_create;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.CampaignsCreateRequestDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CampaignsCreatePresenter extends BasePresenterImpl<CampaignsCreateContract.View> implements CampaignsCreateContract.Presenter {
    @Override
    public void queryAllType(String type) {
        // The type is passed back so that the view can tell which of several type queries a result
        // belongs to.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, resultList -> {
            mView.queryTypeListSuccess(type, resultList);
        });
    }

    @Override
    public void uploadAttachment(List<AttachmentModel> mAttachmentModelList) {
        List<AttachmentModel> uploadedList = new ArrayList<>();
        List<AttachmentModel> unUploadList = new ArrayList<>();
        for (AttachmentModel item : mAttachmentModelList) {
            // Entries with no path, such as the adapter's add slot, are dropped from both lists.
            if(TextUtils.isEmpty(item.getAbsolutePath())) {
                continue;
            }
            // isLocal() returns a boxed Boolean, and null counts as already uploaded.
            if(item.isLocal() != null && item.isLocal()) {
                unUploadList.add(item);
            } else {
                uploadedList.add(item);
            }
        }
        // With nothing to upload, the view gets the server-side items at once and no network call
        // is made.
        if(CollectionUtils.isEmpty(unUploadList)) {
            mView.uploadAttachmentSuccess(uploadedList);
            return;
        }
        // Each upload result is copied into an AttachmentModel through a Gson round trip and
        // appended after the already uploaded items. For example, [remote A, local B] reaches the
        // view as [A, uploaded B].
        SelectFile.upLoadFile(mView.getContext(), mView.getNetTag(), new ArrayList<>(unUploadList), attachmentList ->  {
            for (ImageResultModel item : attachmentList) {
                AttachmentModel result = GsonUtils.toBean(GsonUtils.toString(item), AttachmentModel.class);
                uploadedList.add(result);
            }
            mView.uploadAttachmentSuccess(uploadedList);
        });
    }

    @Override
    public void commit(CampaignsCreateRequestDTO request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(), (request1, response) -> {
            mView.commitSuccess(response.getData());
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/saveActivity")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void edit(CampaignsCreateRequestDTO request) {
        HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.editSuccess();
        })
                .url("https://crm.example/api-crm-activity/v1/crm/activity/editActivity")
                .showProgress(mView.getContext())
                .post(request);
    }
}
