/*
 * Drives the create-follow screen. It loads selectable type lists, uploads local attachments and
 * posts the follow record, handing each result back through the view's success callbacks. Every
 * request carries the view's net tag.
 */
package com.brarerix.crm.follow.create_follow;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.follow.CreateConsumerFollowDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.upLoadFile.SelectFile;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateFollowPresenter extends BasePresenterImpl<CreateFollowContract.View>
        implements CreateFollowContract.Presenter {


    @Override
    public void queryAllType(String key) {
        // The key is passed back with the result so the view can tell which list arrived when
        // several are queried.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), key, result -> {
            mView.queryTypeListSuccess(key, result);

        });
    }

    @Override
    public void createConsumerFollow(int followType, CreateConsumerFollowDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), (req, response) -> {
            mView.createConsumerFollowSuccess();
        });
        // followType 1 to 5 picks the customer, contacts, clue, order and chance endpoint; any
        // other value sets no URL here before the post below.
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
        // A progress indicator is shown on the view's context while the DTO is posted.
        request
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * Only items with a non-empty absolute path are uploaded. For example, with three items of
     * which one has a path, just that one is sent and the callback gets the upload result for it
     * alone. With none, the view gets an empty list at once and no upload runs.
     */
    public void uploadAttachment(List<ImageResultModel> list) {
        List<ImageResultModel> unloadFiles = new ArrayList<>();
        for (ImageResultModel mediaBean : list) {
            if (!TextUtils.isEmpty(mediaBean.getAbsolutePath())) {
                unloadFiles.add(mediaBean);
            }
        }
        if (CollectionUtils.isEmpty(unloadFiles)) {
            mView.uploadAttachmentSuccess(new ArrayList<>());
            return;
        }
        SelectFile.upLoadFile(mView.getContext(), mView.getNetTag(), unloadFiles, selectList -> {
            mView.uploadAttachmentSuccess(selectList);

        });
    }
}
