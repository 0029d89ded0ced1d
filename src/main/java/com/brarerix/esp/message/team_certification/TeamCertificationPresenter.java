/*
 * Posts the CRM task-message page query and passes the decoded data, possibly null, to the view
 * together with the isFirstPage flag it received. The flag is held by the callback lambda, so each
 * reply carries the value from its own request. No paging state is kept here.
 */
package com.brarerix.esp.message.team_certification;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 企业认证
 */
public class TeamCertificationPresenter extends BasePresenterImpl<TeamCertificationContract.View>
        implements TeamCertificationContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isFirstPage, boolean showProgress, CRMMsgRemindDTO dtoAfterRead) {

        Request<CRMMsgRemindVO> request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CRMMsgRemindVO>>() {
        }.getType(), (identifier, response) -> {
            mView.requestListSuccess(isFirstPage, response.getData());
        });


        // A progress dialog is shown only when the view asks for one, which it does for its first
        // load alone.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        // The refresh layout goes with the request, so a failed pull ends its spinner too.
        request.url("https://api.example/api-crm-base/v1/crm/msg/queryCrmTaskMsgList")
                .post(dtoAfterRead, refreshLayout);
    }
}
