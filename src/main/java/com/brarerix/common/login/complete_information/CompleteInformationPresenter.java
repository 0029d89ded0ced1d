/*
 * Runs the two network steps for the profile screen. First it uploads the avatar and hands the
 * returned path back to the view. Then it posts name, gender, birthday and avatar with a progress
 * indicator. After the response it re-checks the user info and opens JoinTeamActivity in a fresh
 * task.
 */
package com.brarerix.common.login.complete_information;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.login.Utils;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CompleteInformationPresenter extends BasePresenterImpl<CompleteInformationContract.View>
        implements CompleteInformationContract.Presenter {
    @Override
    public void uploadHeadFile(String headUrl) {
        FileModel fileModel = new FileModel();
        fileModel.setAbsolutePath(headUrl);
        // A null result means the view is never notified, so no profile request follows and the
        // user stays on the form.
        BaseUtils.uploadSingleFile(mView.getContext(), mView.getNetTag(), "AVATAR", fileModel, requestFile -> {
            if (requestFile != null) {
                mView.uploadFileSuccess(requestFile.getAbsolutePath());
            }
        });
    }

    @Override
    public void requestCompleteInfo(String userName, int userGender, String userBirth, String avatarUrl) {
        // The parsed value is discarded, but parseLong throws NumberFormatException when the
        // stored user id is not numeric, which stops the method before any request is built.
        Long.parseLong(SharedUtils.getUserId());
        String timeStemp = "";
        if (!TextUtils.isEmpty(userBirth)) {
            timeStemp = String.valueOf(DateSelectUtils.timeToStamp(userBirth, "yyyy-MM-dd"));
        }
        UserBaseInfoBean datapack = new UserBaseInfoBean();
        datapack.setId(SharedUtils.getUserId());
        datapack.setUserHeadUrl(avatarUrl);
        datapack.setUserName(userName);
        datapack.setUserGender(userGender);
        // The birthday is sent as the original yyyy-MM-dd string.
        datapack.setUserBirth(userBirth);
        // The callback does not inspect the response body; whenever it is invoked, the user-info
        // check runs and, on success, navigation follows.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            try {
                Utils.checkUserInfo(mView.getNetTag(), () -> {
                    try {
                        Intent intent = new Intent(mView.getContext(), JoinTeamActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("is_register", true);
                        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that may not be an
                        // Activity, and CLEAR_TASK drops the registration screens from the back
                        // stack.
                        mView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).url("https://api.example/api-sso/api/user/update/userBaseInfo")
                .showProgress(mView.getContext())
                .post(datapack);
    }
}
