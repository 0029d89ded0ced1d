/*
 * Posts the schedule reminder query and hands the decoded list back to the view. The TypeToken
 * gives the HTTP client the generic type Response<ScheduleRemindListVO> for parsing. The callback
 * passes response.getData() on together with the unchanged refresh flag.
 */
package com.brarerix.esp.message.plat_schedule;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.ScheduleRemindDTO;
import com.brarerix.esp.model.message.ScheduleRemindListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlatScheduleRemindPresenter extends BasePresenterImpl<PlatScheduleRemindContract.View> implements PlatScheduleRemindContract.Presenter {


    @Override
    public void requestList(boolean refresh,boolean showProgress, ScheduleRemindDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ScheduleRemindListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(refresh,response.getData()))
                .url("https://api.example/api-schedule/v1/feign/oa/schedule/getScheduleMessage");
        // The progress dialog is attached only when asked for, which in the activity means only
        // the first load.
        if (showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
