/*
 * Builds a create-group request from the name, logo path and id lists, and posts it while a
 * progress indicator shows. The new group's Long id from the response is handed to the view.
 */
package com.brarerix.oa.chat.activity.creategroup;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.CreateGroupDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateGroupPresenter extends BasePresenterImpl<CreateGroupContract.View> implements CreateGroupContract.Presenter {
    @Override
    public void createGroup(String groupName, String groupUrl, List<String> groupMemberIdList, List<String> deptIdList) {
        CreateGroupDTO param = new CreateGroupDTO();
        param.setGroupUrl(groupUrl);
        param.setGroupName(groupName);
        // Null or empty lists are not set, so those request fields stay unset instead of carrying
        // an empty list.
        if (CollectionUtils.isNotEmpty(groupMemberIdList)) {
            param.setGroupMemberIdList(groupMemberIdList);
        }
        if (CollectionUtils.isNotEmpty(deptIdList)) {
            param.setGroupMemberDeptIdList(deptIdList);
        }
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Long>>() {
                        }.getType(),
                        (request, baseResponse) -> {
                            Long data = baseResponse.getData();
                            // A response without data is ignored, so the view gets no callback and
                            // the screen stays as it is.
                            if (null != data) {
                                mView.createGroupSuccess(data);
                            }
                        })
                .showProgress(mView.getContext())
                .url("https://im-api.example/api-im/api/im/group/addCommonGroup")
                .post(param);
    }
}
