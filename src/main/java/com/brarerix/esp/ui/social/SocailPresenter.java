/*
 * Asks the server for team invitations recorded against a phone number and, if any come back,
 * opens the screen for accepting them. The presenter uses its attached view for the network tag
 * and for the context that starts the activity, so a view must be attached before
 * checkTeamJoinRecord runs. A failed request, a null response or an empty list ends with nothing
 * shown to the user.
 */
package com.brarerix.esp.ui.social;

import android.content.Intent;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.login.receiveteaminvite.ReceiveTeamInviteActivity;
import com.brarerix.common.model.request.CheckTeamJoinRecord;
import com.brarerix.common.model.result.TeamInviteData;
import com.brarerix.common.model.result.TeamJoinRecord;
import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SocailPresenter extends BasePresenterImpl<SocialContract.View>
        implements SocialContract.Presenter {

    @Override
    public void checkTeamJoinRecord(String phone) {
        CheckTeamJoinRecord checkTeamJoinRecord = new CheckTeamJoinRecord();
        // Only page 1 is requested, holding at most five records sorted "desc"; later pages are
        // never fetched here.
        checkTeamJoinRecord.setPageSize(5);
        checkTeamJoinRecord.setPageStart(1);
        checkTeamJoinRecord.setPhone(phone);
        checkTeamJoinRecord.setSort("desc");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamInviteData>>() {
                }.getType()
                , (request, response) -> {
                    // A null response or missing data is dropped silently, the same as a failure.
                    if (response != null && response.getData() != null) {
                        TeamInviteData teamInviteData = (TeamInviteData) response.getData();
                        ArrayList<TeamJoinRecord> records = teamInviteData.getList();
                        // Pending invites open the screen that lets the user accept them
                        if (records != null && records.size() > 0) {
                            Intent intent =
                                    new Intent(mView.getContext(),
                                            ReceiveTeamInviteActivity.class);
                            // The records travel under the key "array", which the receiving
                            // activity has to read back with that same key.
                            intent.putParcelableArrayListExtra("array", records);
                            mView.getContext().startActivity(intent);
                        }
                    }

                }).onFailure(failure -> {
                }).url("https://api.example/api-sso/v1/sso/join/queryInviteInfoListOfRegistryByPage").post(checkTeamJoinRecord);
    }

    /**
     * Location updates are accepted here but have no effect.
     */
    @Override
    public void updateLocation(LocationDTO locationDTO) {
    }
}
