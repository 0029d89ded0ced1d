/*
 * Posts a task reminder query to the CRM message service and passes the decoded page to the view.
 */
package com.brarerix.esp.message.crm_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CRMTaskRemindDTO;
import com.brarerix.esp.model.message.CRMTaskRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrmTaskPresenter extends BasePresenterImpl<CrmTaskContract.View> implements CrmTaskContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout recyclerView , boolean showProgress , CRMTaskRemindDTO model) {
        // The response is parsed as a Response wrapping CRMTaskRemindVO, and the request is tagged
        // with the view's network tag. getData may return null, which the view ignores.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CRMTaskRemindVO>>() {}.getType(),
                (req, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-crm-base/v1/crm/msg/queryTaskMsgList");

        // A progress dialog on the view's context appears only when showProgress is true, which
        // the activity sets for its first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout is passed along with the query for the request to use.
        request.post(model , recyclerView);
    }
}
