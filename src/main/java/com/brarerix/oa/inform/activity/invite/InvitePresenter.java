/*
 * Fetches one page of invitation messages for the screen and passes the page data to the view on
 * success. The int type from the screen becomes a message type string. The body also carries the
 * page number and a fixed sort value.
 */
package com.brarerix.oa.inform.activity.invite;

import com.brarerix.base.model.PagingBase;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.ApplyJoinEnterprise;
import com.brarerix.oa.model.result.InviteJoinTeam;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitePresenter extends BasePresenterImpl<InviteContract.View> implements InviteContract.Presenter {

    @Override
    public void httpRequest(int type, int pageNum, SmartRefreshLayout smartRefreshLayout) {
        ApplyJoinEnterprise applyJoinEnterprise = new ApplyJoinEnterprise();
        // Type 1 sends message type 3; every other value, including 0 when the intent gave none,
        // sends 5.
        if (type == 1) {
            applyJoinEnterprise.setMsgType("3");
        } else {
            applyJoinEnterprise.setMsgType("5");
        }
        applyJoinEnterprise.setPageNum(pageNum);
        applyJoinEnterprise.setSort("reverse");
        // The TypeToken keeps the generic type, so each row in the page parses as InviteJoinTeam.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PagingBase<InviteJoinTeam>>>() {
        }.getType(), new OnSuccessListener<Response<PagingBase<InviteJoinTeam>>>() {
            @Override
            public void success(Request request, Response<PagingBase<InviteJoinTeam>> response) {
                mView.setData(response.getData());
            }
        }).showProgress(mView.getContext()).url("https://oa-api.example/messageManager/v1/message/notification/querySecondCategoryByloginUser").post(applyJoinEnterprise, smartRefreshLayout);
    }
}
