/*
 * Posts one page request for briefing reminders and passes the parsed page to the view.
 */
package com.brarerix.esp.message.notice_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.NoticeRemindDTO;
import com.brarerix.esp.model.message.NoticeRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticePresenter extends BasePresenterImpl<NoticeContract.View> implements NoticeContract.Presenter {

    /**
     * 请求简报列表
     */
    @Override
    public void requestList(SmartRefreshLayout mRefreshLayout, boolean isShowProgress, NoticeRemindDTO customerListDTO) {

        // The anonymous TypeToken subclass keeps the full generic response type, so the reply is
        // parsed into typed records. The request is tagged with the view's net tag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<NoticeRemindVO.ListBean>>>() {
        }.getType(), (request1, response) -> {
            // getData() is forwarded as is, including null; NoticeActivity.requestListSuccess
            // returns early on null.
            mView.requestListSuccess(response.getData());
        }).url("https://api.example/api-notice/v1/oa/notice/pageNoticeMessage");
        // A progress indicator is added only when asked for, which NoticeActivity does for its
        // first load.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO supplies pageNo and pageSize as the request body.
        request.post(customerListDTO, mRefreshLayout);
    }
}
