/*
 * Fetches the department list with a GET through the shared HttpClient, tagged with the view's net
 * tag. The body is parsed as a Response wrapping a list of GroupChatDeptBean. The unwrapped data
 * goes to requestDataSuccess, which also receives null if the response carries none, and any
 * failure calls requestDataFailure.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_dept;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GroupChatSelectDeptPresenter extends BasePresenterImpl<GroupChatSelectDeptContract.View> implements GroupChatSelectDeptContract.Presenter {

    @Override
    public void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout layout) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // parse into Response<List<GroupChatDeptBean>>.
        HttpClient.<List<GroupChatDeptBean>>request(mView.getNetTag(), new TypeToken<Response<List<GroupChatDeptBean>>>() {
                }.getType(),
                ((request, response) -> mView.requestDataSuccess(response.getData())))
                .onFailure((failure -> mView.requestDataFailure()))
                .url("https://oa-api.example/api-sso/api/organization/queryGovernmentTeamList")
                .get();
    }

}
