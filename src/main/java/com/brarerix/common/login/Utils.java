/*
 * Static login helpers that load the current user's profile into local storage, toggle password
 * visibility, request captcha images and a public key, and draw a Base64 captcha image. Each
 * network helper posts through HttpClient under the caller's network tag and passes only the
 * response data to its callback. getImageCode reads the phone number that checkUserInfo stores.
 * The string returned by the captcha helpers is what setAuthCodeGraph expects.
 */
package com.brarerix.common.login;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.model.UserInfoResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.request.GraphAuthCode;
import com.brarerix.common.model.request.RequestImageCodeModel;
import com.brarerix.common.model.result.PublicKeyBean;
import com.brarerix.communicate.RongIMUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

public class Utils {

    /**
     * Fetches the user's info with an empty body. The success handler saves the user, department
     * and team fields and then calls listener.onSuccess, so the listener sees the stored values.
     * It reads the response data and its user info without null checks, so both must be present in
     * every reply.
     */
    public static void checkUserInfo(String netTag, OnCheckUserInfoListener listener) {
        HttpClient.request(netTag, new TypeToken<Response<UserInfoResult>>() {
                }.getType(),
                (request, response) -> {
                    UserInfoResult data = response.getData();
                    UserInfoResult.UserInfoVOBean userInfoVOBean = data.getUserInfo();
                    UserInfo userInfo = new UserInfo();
                    // A missing gender is stored as 2.
                    if (userInfoVOBean.getUserGender() == null) {
                        userInfo.setUserGender(2);
                    } else {
                        userInfo.setUserGender(userInfoVOBean.getUserGender());
                    }
                    userInfo.setUserName(userInfoVOBean.getUserName());
                    userInfo.setUserLogo(userInfoVOBean.getUserHeadUrl());
                    userInfo.setPhoneNum(userInfoVOBean.getUserPhone());
                    userInfo.setPhonePrefix(userInfoVOBean.getPhonePrefix());
                    userInfo.setUserEmail(userInfoVOBean.getUserEmail());
                    userInfo.setChangePwdCount(userInfoVOBean.getChangePwdCount());
                    userInfo.setEditServiceSpecialist(data.isEditServiceSpecialist());
                    SharedUtils.saveUserInfo(userInfo);
                    RongIMUtils.connectRcServer(userInfoVOBean.getRongCloudToken());

                    UserInfoResult.TeamUserInfo teamUserInfo = data.getTeamUserInfo();
                    // Without team membership, the department id and name are reset to empty
                    // strings instead of keeping earlier values.
                    if (teamUserInfo != null) {
                        SharedUtils.saveDepartmentId(teamUserInfo.getMasterDeptId());
                        SharedUtils.saveDepartmentName(teamUserInfo.getMasterDeptName());
                    } else {
                        SharedUtils.saveDepartmentId("");
                        SharedUtils.saveDepartmentName("");
                    }

                    // Team fields are written after the department, so the fallback below sees the
                    // department name just saved; an empty one is replaced with the team name.
                    TeamInfoBean teamInfo = data.getTeamInfo();
                    if (teamInfo != null) {
                        SharedUtils.saveAreaCountryIdId(teamInfo.getAreaCountryId());
                        SharedUtils.saveCompanyId(teamInfo.getId());
                        SharedUtils.saveCompanyName(teamInfo.getTeamName());
                        if (TextUtils.isEmpty(SharedUtils.getDepartmentName())) {
                            SharedUtils.saveDepartmentName(teamInfo.getTeamName());
                        }
                        SharedUtils.saveEspGov(teamInfo.getTeamType());
                        SharedUtils.putData("team_auth", teamInfo.getTeamAuthenticationStatus());
                    } else {
                        SharedUtils.saveAreaCountryIdId("");
                        SharedUtils.saveCompanyId("");
                        SharedUtils.saveCompanyName("");
                        SharedUtils.saveEspGov(0);
                        SharedUtils.putData("team_auth", 0);
                    }

                    listener.onSuccess();
                })
                .url("https://api.example/api-sso/api/user/queryInfo")
                .post(new Object());
    }

    /**
     * Applies a visibility state and returns the toggled flag for the caller to keep. Passing true
     * sets eye level 0 with masked text and returns false; passing false sets level 1 with visible
     * text and returns true.
     */
    public static boolean setPassWordVisible(boolean isHidden, ImageView iconEye, EditText pwdEdit) {
        if (isHidden) {
            iconEye.setImageLevel(0);
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iconEye.setImageLevel(1);
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        pwdEdit.setSelection(pwdEdit.length());
        return !isHidden;
    }

    /**
     * Requests a captcha image for the given phone prefix and number while showing a progress
     * indicator tied to context; the callback gets the response's string data.
     */
    public static void getAuthCodeGraph(String netTag,Context context, String phonePrefix,
                                        String phone, OnGraphAuthCodeCallBack listener) {
        GraphAuthCode graphAuthCode = new GraphAuthCode();
        graphAuthCode.setPhonePrefix(phonePrefix);
        graphAuthCode.setUserPhone(phone);
        HttpClient.request(netTag, new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> listener.onSucceed(response.getData()))
                .showProgress(context)
                .url("https://api.example/api-sso/api/captcha/getPictureCode")
                .post(graphAuthCode);
    }

    /**
     * Uses the same captcha endpoint, but keyed by the phone number in the stored user info
     * instead of passed-in values, so user info must already be saved.
     */
    public static void getImageCode(String netTag, Context context, OnGraphAuthCodeCallBack listener) {
        RequestImageCodeModel model = new RequestImageCodeModel();
        model.setUserPhoneOrAccount(SharedUtils.getUserInfo().getPhoneNum());
        HttpClient.request(netTag, new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> listener.onSucceed(response.getData()))
                .showProgress(context)
                .url("https://api.example/api-sso/api/captcha/getPictureCode").post(model);
    }

    /**
     * Takes context before the net tag, unlike the other helpers; it posts an empty body and hands
     * the PublicKeyBean data to the listener.
     */
    public static void getPublicKey(Context context, String netTag, OnGetPublicKeyListener listener) {
        HttpClient.request(netTag, new TypeToken<Response<PublicKeyBean>>() {
                }.getType(),
                (request, response) -> listener.onSuccess(response.getData()))
                .showProgress(context)
                .url("https://api.example/api-sso/api/security/getPublicKey")
                .post(new Object());
    }

    /**
     * Decodes the Base64 text and draws it as a bitmap. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, and bytes that are not an image give a null bitmap, which clears
     * the view.
     */
    public static void setAuthCodeGraph(String resultBase64, SimpleDraweeView image) {
        byte[] imageByte = android.util.Base64.decode(resultBase64, android.util.Base64.DEFAULT);
        image.setImageBitmap(BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length));
    }
}
