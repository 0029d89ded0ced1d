/*
 * Runs the paged user search for the forward screen by posting the request DTO through HttpClient,
 * tagged with the view's network tag. The response is parsed as a Response wrapping a PageVO of
 * users, and only its data payload reaches the view. Any failure calls requestDataFailure without
 * details. The refresh layout is passed to post along with the DTO.
 */
package com.brarerix.oa.chat.activity.transmit;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatTransmitPresenter extends BasePresenterImpl<ChatTransmitContract.View> implements ChatTransmitContract.Presenter {
    @Override
    public void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested Response, PageVO and user types rather than untyped maps.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<UserBaseInfoBean>>>() {
                }.getType(),
                (request, data) -> {
                    mView.requestDataSuccess(data.getData());
                })
                .onFailure((error) -> {
                    mView.requestDataFailure();
                })
                .url("https://api.example/api-sso/api/user/queryUserBaseInfoPage")
                .post(dto, refreshLayout);
    }

}
