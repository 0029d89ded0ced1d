/*
 * Sends the user's answer to the first pending team invitation to the server and tells the view
 * once the request succeeds. The answer is written onto the record itself before posting, and the
 * same joinResult value is handed back to the view's onSuccess.
 */
package com.brarerix.common.login.receiveteaminvite;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.TeamJoinRecord;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ReceiveTeamInvitePresenter extends BasePresenterImpl<ReceiveTeamInviteContract.View>
        implements ReceiveTeamInviteContract.Presenter {
    @Override
    public void receiveOrRefuse(ArrayList<TeamJoinRecord> recordList, final int joinResult) {
        // Only the head record is sent; it is changed in place, so the activity's list element
        // also carries joinResult.
        TeamJoinRecord record = recordList.get(0);
        record.setJoinResult(joinResult);
        // Only a success callback is set here, and a progress indicator is shown on the view's
        // context while the request runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.onSuccess(joinResult);
        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/v1/sso/join/edit")
                .post(record);

    }
}
