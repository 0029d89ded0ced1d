/*
 * Posts a request for one page of salary messages and hands the decoded page to the view's
 * requestListSuccess.
 */
package com.brarerix.esp.message.salary_pay_slip;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.SalaryMsgResultVO;
import com.brarerix.esp.model.request.YCSystemMsg;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryMsgPresenter extends BasePresenterImpl<SalaryMsgContract.View> implements SalaryMsgContract.Presenter {

    @Override
    public void requestList(int page, SmartRefreshLayout smartRefreshLayout) {
        YCSystemMsg request = new YCSystemMsg();
        request.setPage(page);
        // Ten messages per page; the activity numbers its pages from 1.
        request.setPageSize(10);
        // The TypeToken keeps the generic type, so Gson decodes the body as a MeetingList of
        // SalaryMsgResultVO.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MeetingList<SalaryMsgResultVO>>>() {
                }.getType(),
                (call, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-sso/v1/team/salaryMsgList")
                .showProgress(mView.getContext())
                .post(request, smartRefreshLayout);
    }
}
