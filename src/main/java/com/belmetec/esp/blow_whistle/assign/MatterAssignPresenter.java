/*
 * Sends a matter-assignment payload to the server with a progress indicator, choosing the endpoint
 * from the action code, and tells the view through requestConfirmSuccess once the call succeeds.
 */
package com.belmetec.esp.blow_whistle.assign;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.MatterAssignDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MatterAssignPresenter extends BasePresenterImpl<MatterAssignContract.View> implements MatterAssignContract.Presenter {
    @Override
    public void requestAssign(MatterAssignDTO dto, int action) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request1, response) -> mView.requestConfirmSuccess());
        // Action 25 selects the first-time assign endpoint and 26 the reassign endpoint; the same
        // DTO is posted in either case.
        if (action == 25) {
            request.url(EspUrl.PROBLEM_MATTER_ASSIGN);
        } else if (action == 26) {
            request.url(EspUrl.PROBLEM_MATTER_RE_ASSIGN);
        }
        request.showProgress(mView.getContext()).post(dto);
    }
}
