/*
 * Posts the plan reminder query and hands the decoded page back to the view. The TypeToken carries
 * the full generic type Response<PageVO<ListBean>> so the HTTP client can parse the body. The
 * callback passes response.getData() on together with the unchanged refresh flag.
 */
package com.brarerix.esp.message.plat_plan;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlatPlanRemindPresenter extends BasePresenterImpl<PlatPlanRemindContract.View> implements PlatPlanRemindContract.Presenter {


    @Override
    public void requestList(boolean refresh,boolean showProgress, CRMMsgRemindDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<CRMMsgRemindVO.ListBean>>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(refresh,response.getData()))
                .url("https://api.example/api-crm-plan/v1/crm/plan/queryPlanMsgList");
        // A progress dialog is attached only when asked for, which in the activity means only the
        // first load.
        if (showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
