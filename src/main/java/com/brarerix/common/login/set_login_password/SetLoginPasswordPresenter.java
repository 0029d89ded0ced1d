/*
 * Sends the set-password request and, for users who came from login, picks the next screen from
 * the team-join records of their phone number. Both calls go through HttpClient with the view's
 * network tag and show a progress indicator on the view's context. requestSetPassword only reports
 * success back to the view, which then calls checkTeamJoinRecord when the route needs it.
 */
package com.brarerix.common.login.set_login_password;

import android.content.Intent;

import com.brarerix.ModuleSelect;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.complete_information.CompleteInformationActivity;
import com.brarerix.common.model.request.CheckTeamJoinRecord;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.common.model.result.TeamInviteData;
import com.brarerix.common.model.result.TeamJoinRecord;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SetLoginPasswordPresenter extends BasePresenterImpl<SetLoginPasswordContract.View> implements SetLoginPasswordContract.Presenter {

    @Override
    public void requestSetPassword(PassWordLoginDTO passWordLoginDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, o) -> {
                    // The response body is ignored; reaching this callback is taken as success.
                    mView.requestSetPasswordSuccess();
                }).showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/security/setupUserPassword").post(passWordLoginDTO);
    }

    @Override
    public void checkTeamJoinRecord(String phoneNo) {
        CheckTeamJoinRecord checkTeamJoinRecord = new CheckTeamJoinRecord();
        // Asks for the first page of up to 5 records in descending order, since the code below
        // only tests whether any record exists.
        checkTeamJoinRecord.setPageSize(5);
        checkTeamJoinRecord.setPageStart(1);
        checkTeamJoinRecord.setPhone(phoneNo);
        checkTeamJoinRecord.setSort("desc");
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TeamInviteData>>() {
                }.getType(),
                (request, o) -> {
                    if (o != null && o.getData() != null) {
                        ArrayList<TeamJoinRecord> datas = ((TeamInviteData) o.getData()).getList();
                        // Any record, e.g. a list of one, sends the user home after checkUserInfo;
                        // the flags clear the task so the login and setup screens are not left
                        // behind.
                        if (datas != null && datas.size() > 0) {//不是第一次登录，跳到首页
                            Utils.checkUserInfo(mView.getNetTag(), () -> {
                                try {
                                    Intent intent = new Intent(mView.getContext(), ModuleSelect.selectHomeActivity());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mView.getContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            //去完善资料
                            Intent intent = new Intent(mView.getContext(), CompleteInformationActivity.class);
                            // An empty or null list means no team record, so the user is sent to
                            // complete their profile.
                            mView.getContext().startActivity(intent);
                        }
                    } else {
                        //去完善资料
                        Intent intent = new Intent(mView.getContext(), CompleteInformationActivity.class);
                        // A missing response or missing data is handled the same way as no record.
                        mView.getContext().startActivity(intent);
                    }
                }).onFailure(failure -> {
            // A failed lookup also opens the profile completion screen, so a lookup error still
            // moves the user on.
            Intent intent = new Intent(mView.getContext(), CompleteInformationActivity.class);
            mView.getContext().startActivity(intent);
        }).showProgress(mView.getContext())
                .url("https://api.example/api-sso/v1/sso/join/queryInviteInfoListOfRegistryByPage").post(checkTeamJoinRecord);
    }
}
