/*
 * Implements the matter-return presenter with two network calls. requestBackUnit fetches one
 * string by target team id, role and id and hands it to the view. requestConfirm posts a
 * MatterBackDTO to an endpoint picked from the delay and action codes, then calls
 * requestConfirmSuccess. Both tag their requests with the view's net tag, and only the confirm
 * call shows progress.
 */
package com.belmetec.esp.blow_whistle.back;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.MatterBackDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MatterBackPresenter extends BasePresenterImpl<MatterBackContract.View> implements MatterBackContract.Presenter {
    @Override
    public void requestBackUnit(String targetTeamId, String role, String id) {
        // The response is typed as Response<String>, so getData() yields the unit name that goes
        // straight to requestBackUnitSuccess; the three query arguments are sent in the order
        // given.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestBackUnitSuccess(response.getData()))
                .url(EspUrl.PROBLEM_MATTER_QUERY_REPORT_UNIT_NAME_BY_TARGET_TEAM_ID_AND_ROLE)
                .get(targetTeamId, role, id);
    }

    @Override
    public void requestConfirm(MatterBackDTO dto, int action, int delayAction) {
        // The raw Response type is enough because the body is never read, and success only signals
        // the view. Progress is attached here, before any URL is chosen, because nothing is sent
        // until post at the end.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response>() {
                }.getType(),
                (request1, response) -> mView.requestConfirmSuccess())
                .showProgress(mView.getContext());
        // The delay code wins over the action code. A delayAction of 1 or 2 routes to agree-delay
        // or refuse-delay whatever the action is, so action 10 with delayAction 2 reaches the
        // refuse-delay endpoint and not the back endpoint.
        if (delayAction == 1) {
            request.url(EspUrl.PROBLEM_MATTER_AGREE_DELAY);
        } else if (delayAction == 2) {
            request.url(EspUrl.PROBLEM_MATTER_REFUSE_DELAY);
        } else {
            // With no delay code, each listed action value maps to one endpoint, and the order of
            // the checks does not matter because each tests a distinct value. Codes 23 and 24 both
            // route to the transfer endpoint.
            if (action == 1) {
                request.url(EspUrl.PROBLEM_MATTER_REPLY);
            } else if (action == 2) {
                request.url(EspUrl.PROBLEM_MATTER_CLOSE);
            } else if (action == 3) {
                request.url(EspUrl.PROBLEM_MATTER_REVOKE);
            } else if (action == 8) {
                request.url(EspUrl.PROBLEM_MATTER_APPLY_SUPPORT);
            } else if (action == 9) {
                request.url(EspUrl.PROBLEM_MATTER_APPLY_SUPER_SUPPORT);
            } else if (action == 10) {
                request.url(EspUrl.PROBLEM_MATTER_BACK);
            } else if (action == 11) {
                request.url(EspUrl.PROBLEM_MATTER_REPORT_BACK);
            } else if (action == 12) {
                request.url(EspUrl.PROBLEM_MATTER_REJECT);
            } else if (action == 13) {
                request.url(EspUrl.PROBLEM_MATTER_TAG_WILL);
            } else if (action == 14) {
                request.url(EspUrl.PROBLEM_MATTER_CANCEL_WILL);
            } else if (action == 15) {
                request.url(EspUrl.PROBLEM_MATTER_RESTART);
            } else if (action == 17) {
                request.url(EspUrl.PROBLEM_MATTER_CONCLUDE_SURE);
            } else if (action == 29) {
                request.url(EspUrl.PROBLEM_MATTER_CONCLUDE);
            } else if (action == 18) {
                request.url(EspUrl.PROBLEM_MATTER_TAG_COMPLETE);
            } else if (action == 21) {
                request.url(EspUrl.PROBLEM_MATTER_UPDATE_PROBLEM_TYPE);
            } else if (action == 22) {
                request.url(EspUrl.PROBLEM_MATTER_RE_HANDLE);
            } else if (action == 23) {
                request.url(EspUrl.PROBLEM_MATTER_TRANSFER);
            } else if (action == 24) {
                request.url(EspUrl.PROBLEM_MATTER_TRANSFER);
            } else if (action == 28) {
                request.url(EspUrl.PROBLEM_MATTER_RECEIVE);
            } else if (action == 30) {
                request.url(EspUrl.PROBLEM_MATTER_SATISFACTION_COUNTRY_OVERSEE);
            } else if (action == 31) {
                request.url(EspUrl.PROBLEM_MATTER_APPLY_CITY_OVERSEE);
            } else if (action == 33) {
                request.url(EspUrl.PROBLEM_MATTER_HAND_OVER);
            } else if (action == 34) {
                request.url(EspUrl.PROBLEM_MATTER_TRANSFER_TO_COMPLEX_GROUP);
            } else if (action == 36) {
                request.url(EspUrl.PROBLEM_MATTER_FINAL_CONFIRM);
            } else if (action == 37) {
                request.url(EspUrl.PROBLEM_MATTER_FINAL_DETERMINE);
            } else if (action == 40) {
                request.url(EspUrl.PROBLEM_MATTER_AUDIT_RESULT);
            } else if (action == 39) {
                request.url(EspUrl.PROBLEM_MATTER_CONFIRM_END);
            } else if (action == 41) {
                request.url(EspUrl.PROBLEM_MATTER_ENTRY_OVERSEE_OPINION);
            }
        }
        // The same DTO body is posted whichever endpoint was chosen above.
        request.post(dto);
    }
}
