/*
 * Posts the paging and keyword request for users through the shared HttpClient, tagged with the
 * view's net tag and given the refresh layout. The body is parsed as a Response wrapping a PageVO
 * of UserBaseInfoBean. The unwrapped page goes to requestDataSuccess, which also receives null and
 * treats it as empty, and any failure calls requestDataFailure.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_member;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupChatSelectMemberPresenter extends BasePresenterImpl<GroupChatSelectMemberContract.View> implements GroupChatSelectMemberContract.Presenter {

    @Override
    public void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken keeps the nested generic type at runtime so Gson can build the
        // PageVO.
        HttpClient.<PageVO<UserBaseInfoBean>>request(mView.getNetTag(), new TypeToken<Response<PageVO<UserBaseInfoBean>>>() {
                }.getType(),
                ((request, response) -> mView.requestDataSuccess(response.getData())))
                .onFailure((failure -> mView.requestDataFailure()))
                .url("https://oa-api.example/api-sso/api/user/queryUserBaseInfoPage")
                .post(dto, refreshLayout);

    }

}
