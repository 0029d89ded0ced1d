/*
 * Builds request bodies for a chat group's members and posts each through HttpClient, tagged with
 * the view's net tag. Each success callback forwards to a matching method on the view, passing the
 * page data, a count or nothing at all. The member listing hands a SmartRefreshLayout to the
 * request. The delete, admin and owner calls show progress using the view's context.
 */
package com.brarerix.oa.chat.activity.groupmember;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.brarerix.oa.model.request.group.CreateGroupMember;
import com.brarerix.oa.model.request.group.DelGroupMember;
import com.brarerix.oa.model.request.group.SetGroupManage;
import com.brarerix.oa.model.request.group.TransferGroupOwner;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends BasePresenterImpl<GroupMemberContract.View> implements GroupMemberContract.Presenter {

    @Override
    public void getGroupMember(String groupId,int pageNo,int pageSize,String memberName, SmartRefreshLayout refreshLayout) {
        AllGroupMember param = new AllGroupMember();
        param.setGroupId(groupId);
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        param.setMemberName(memberName);

        // The anonymous TypeToken subclass keeps the generic type Response<GroupMemberPageVO> for
        // parsing; only its inner data reaches the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GroupMemberPageVO>>() {
                }.getType(),
                (request, data) -> mView.getGroupMemberSuccess(data.getData()))
                .url("https://im-api.example/api-im/api/im/group/pageGroupMember")
                .post(param, refreshLayout);
    }

    @Override
    public void delGroupMember(String groupId, List<CreateGroupMember> delGroupMember) {
        DelGroupMember param = new DelGroupMember();
        param.setGroupId(groupId);
        List<String> cfgList = new ArrayList<>();
        // Collects member ids as strings. Entries whose id is null are skipped, so three members
        // with one null id give a list of two ids.
        for (CreateGroupMember mData : delGroupMember) {
            if (mData.getMemberId() == null) {
                continue;
            }
            cfgList.add(String.valueOf(mData.getMemberId()));
        }
        param.setMemberIdList(cfgList);


        // Response<Object> is used because the callback reads nothing from the reply body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, data) -> mView.delGroupMemberSuccess(delGroupMember.size()))
                .url("https://im-api.example/api-im/api/im/group/delGroupMember")
                .showProgress(mView.getContext())
                .post(param);
    }

    @Override
    public void setGroupManage(String groupId, List<Long> ids) {
        SetGroupManage params = new SetGroupManage();
        params.setGroupId(groupId);
        // The ids are set as the admin id list exactly as passed, with no filtering or conversion.
        params.setAdminIdList(ids);


        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, data) -> mView.setGroupManageSuccess())
                .url("https://im-api.example/api-im/api/im/group/editGroupAdmin")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void transferGroupOwner(String groupId, String userId) {
        TransferGroupOwner params = new TransferGroupOwner();
        params.setGroupId(groupId);
        // The current owner id is read from SharedUtils rather than taken as a parameter, so only
        // the transfer target comes from the caller.
        params.setCurrentGroupOwnerId(SharedUtils.getUserId());
        params.setNewGroupOwnerId(userId);


        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, data) -> mView.transferGroupOwnerSuccess())
                .url("https://im-api.example/api-im/api/im/group/groupOwnerTransfer")
                .showProgress(mView.getContext())
                .post(params);

    }

}
