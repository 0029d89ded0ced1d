/*
 * Drives the new create-follow screen. It loads type lists by key, posts a follow record to the
 * endpoint chosen by type and uploads local attachments. Each result goes back through the view's
 * success callbacks, and every request carries the view's net tag. Uploads go through the shared
 * attachment uploader, with models converted to its type and back.
 */
package com.brarerix.crm.follow.create_new_follow;

import android.text.TextUtils;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateNewFollowPresenter extends BasePresenterImpl<CreateNewFollowContract.View>
        implements CreateNewFollowContract.Presenter {


    @Override
    public void queryAllType(String key) {
        // The key is handed back unchanged so the view can match the result to its request.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), key, result -> {
            mView.queryTypeListSuccess(key, result);

        });
    }

    @Override
    public void createConsumerFollow(int followType, CreateConsumerFollowDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), (req, response) -> {
            mView.createConsumerFollowSuccess();
        });
        // Types 1 to 5 map to the customer, contacts, clue, order and chance endpoints; other
        // values set no URL before the post.
        if (followType == 1) {
            request.url("https://api.example/api-crm-base/v1/crm/follow/addCustomerFollow");
        } else if (followType == 2) {
            request.url("https://api.example/api-crm-base/v1/crm/follow/addContactsFollow");
        } else if (followType == 3) {
            request.url("https://api.example/api-crm-base/v1/crm/follow/addClueFollow");
        } else if (followType == 4) {
            request.url("https://api.example/api-crm-base/v1/crm/follow/addOrderFollow");
        } else if (followType == 5) {
            request.url("https://api.example/api-crm-base/v1/crm/follow/addChanceFollow");
        }
        // Shows progress on the view's context, then posts the DTO.
        request
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Picks the items that still have a local absolute path. If none do, it reports an empty list
     * without any network call.
     */
    public void uploadAttachment(List<ImageResultModel> list) {
        List<ImageResultModel> unloadFiles = new ArrayList<>();
        for (ImageResultModel imageResultModel : list) {
            if (!TextUtils.isEmpty(imageResultModel.getAbsolutePath())) {
                // Marks the caller's own objects as local before they are sent.
                imageResultModel.setLocal(true);
                unloadFiles.add(imageResultModel);
            }
        }
        if (CollectionUtils.isEmpty(unloadFiles)) {
            mView.uploadAttachmentSuccess(new ArrayList<>());
            return;
        }
        // The round trip through JSON copies each ImageResultModel into an AttachmentFileModel
        // field by field, matching by name.
        String json = GsonUtils.toString(unloadFiles);
        List<AttachmentFileModel> attachments = GsonUtils.toList(json, AttachmentFileModel.class);
        // The category value 7 and the converted list go to the shared uploader, whose result is
        // mapped back to ImageResultModel the same way.
        BaseUtils.uploadAttachment(mView.getContext(), mView.getNetTag(), 7, attachments, uploaded -> {
            List<ImageResultModel> result = GsonUtils.toList(GsonUtils.toString(uploaded), ImageResultModel.class);
            mView.uploadAttachmentSuccess(result);
        });
    }
}
