/*
 * Builds a paged query for message type "2" sorted "reverse" and posts it to the notification
 * endpoint while showing a progress indicator. On success it passes only the parsed PagingBase of
 * InviteJoinTeam to the view. The caller chooses the page number, and the refresh layout is handed
 * on to the post call.
 */
package com.brarerix.oa.inform.activity.applyjoinenterprise;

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

public class ApplyJoinEnterprisePresenter extends BasePresenterImpl<ApplyJoinEnterpriseContract.View> implements
        ApplyJoinEnterpriseContract.Presenter {


    @Override
    public void httpRequest(int pageNum ,  SmartRefreshLayout refreshLayout) {

        ApplyJoinEnterprise applyJoinEnterprise = new ApplyJoinEnterprise();
        applyJoinEnterprise.setMsgType("2");
        applyJoinEnterprise.setPageNum(pageNum);
        applyJoinEnterprise.setSort("reverse");

        // The anonymous TypeToken keeps the nested generic type, so Gson can parse data as
        // PagingBase<InviteJoinTeam> and not as raw maps.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PagingBase<InviteJoinTeam>>>() {
        }.getType(), new OnSuccessListener<Response<PagingBase<InviteJoinTeam>>>() {
            @Override
            public void success(Request request, Response<PagingBase<InviteJoinTeam>> instance) {
                mView.setData(instance.getData());
            }
        }).showProgress(mView.getContext())
                .url("https://service.example/messageManager/v1/message/notification/querySecondCategoryByloginUser")
                .post(applyJoinEnterprise,refreshLayout);
    }
}
