/*
 * Requests one page of team system messages by POST and forwards the page data to the view.
 */
package com.brarerix.esp.message.yc_system_msg;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.YCSystemMsgResult;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YCSystemMsgPresenter extends BasePresenterImpl<YCSystemMsgContract.View> implements YCSystemMsgContract.Presenter {

    @Override
    public void requestList(int current, SmartRefreshLayout refreshLayout) {
        MessageListDTO dto = new MessageListDTO();
        dto.setCurrent(current);
        // Ten records per page; current is the 1-based page number chosen by the activity.
        dto.setSize(10);
        dto.setMsgType("|0x27");
        // Only a success callback is registered here; the refresh layout and a progress indicator
        // bound to the view's context go along with the request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<YCSystemMsgResult>>>(){}.getType(), (action, result) -> mView.requestListSuccess(result.getData()))
                .url("https://api.example/api-sso/api/team/ccreateMsgList")
                .showProgress(mView.getContext())
                .post(dto, refreshLayout);
    }
}
