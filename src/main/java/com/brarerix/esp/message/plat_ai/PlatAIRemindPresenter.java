/*
 * Posts the AI report message DTO and hands the parsed page of records, with the caller's
 * isRefresh flag, to the view.
 */
package com.brarerix.esp.message.plat_ai;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.AIRemindListVO;
import com.brarerix.esp.model.message.ReportMsgRemindDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlatAIRemindPresenter extends BasePresenterImpl<PlatAIRemindContract.View> implements PlatAIRemindContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, ReportMsgRemindDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<AIRemindListVO.ListBean>>>() {
                }.getType(),
                (call, response1) -> {
                    mView.requestListSuccess(isRefresh, response1.getData());
                })
                .url("https://api.example/api-bi/api/v1/aiReport/aiMessage");
        // A progress dialog is attached only when requested; the activity asks for one on its
        // first load only.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
