/*
 * Implements the entry screen's actions on top of mView: two navigation methods that start
 * activities from the view's context, and two reporting methods that post device data over
 * HttpClient tagged with the view's network tag. appDownloadingShortLink resolves a stable device
 * id and records upload success in SharedUtils. sendHeadLineLink sends hashed Android ID and IMEI
 * values, and asks for READ_PHONE_STATE only when a SIM is present.
 */
package com.brarerix.common.login.loginAndRegister;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.OSUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.login.login.LoginActivity;
import com.brarerix.common.login.loginfirst.LoginFirstActivity;
import com.brarerix.common.login.register.RegisterActivity;
import com.brarerix.common.model.PromoteBundleDTO;
import com.brarerix.common.model.request.SendHeadLineDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.UUID;

public class LoginAndRegisterPresenter extends BasePresenterImpl<LoginAndRegisterContract.View> implements LoginAndRegisterContract.Presenter {


    @Override
    public void clickRegister() {
        Intent mIntent = new Intent(mView.getContext(), RegisterActivity.class);
        mView.getContext().startActivity(mIntent);
    }

    @Override
    public void clickLogin() {
        Intent mIntent;
        // Saved accounts come from the "user_info_list" key; the first entry is passed on as the
        // cached login, and a null or empty list falls back to LoginFirstActivity.
        List<UserInfo> data = SharedUtils.getListData("user_info_list", UserInfo.class);
        //用户记住账号使用快速登录
        if (data != null && data.size() > 0) {
            mIntent = new Intent(mView.getContext(), LoginActivity.class);
            UserInfo loginCache = data.get(0);
            mIntent.putExtra("type", 1);
            mIntent.putExtra("bean", loginCache);
        } else {
            mIntent = new Intent(mView.getContext(), LoginFirstActivity.class);
        }
        mView.getContext().startActivity(mIntent);
    }

    @Override
    public void appDownloadingShortLink() {
        // The id is taken from the saved value, else from the device IMEI, else from a random
        // UUID. It is then saved, so later calls reuse whichever value was chosen first.
        String mobileImei = SharedUtils.getMobileImei();
        KLog.d("mobileImei:" + mobileImei);
        if (TextUtils.isEmpty(mobileImei)) {
            mobileImei = AppUtils.getIMEI(mView.getContext());
        }

        if (TextUtils.isEmpty(mobileImei)) {
            mobileImei = UUID.randomUUID().toString();
        }

        SharedUtils.saveMobileIMEI(mobileImei);

        PromoteBundleDTO dto = new PromoteBundleDTO();
        dto.setBundleName(AppUtils.getSystemModel());
        dto.setBundleType(1);
        dto.setBundleUuid(mobileImei);
        dto.setSystemName(OSUtils.getName());
        dto.setSystemVersion(AppUtils.getSystemVersion());

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            // Only code 200 marks the upload as done; any other code leaves the saved flag
            // unchanged.
            if (response.getCode() == 200) {
                KLog.d("上传设备信息成功");
                SharedUtils.saveHasUploadDeviceInfo(true);
            }
        }).onFailure((failure) -> {
            // A network error also marks the upload as done, so a caller that checks
            // getHasUploadDeviceInfo treats it as sent; other failures leave the flag as it was.
            if (failure.getCode() == HttpFailure.NETWORK_ERROR) {
                SharedUtils.saveHasUploadDeviceInfo(true);
            }
        }).url("https://api.example/api-base/vo1/base/shortLink/appdownloadingShortLink")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void sendHeadLineLink() {
        final String androidMd5 = AppUtils.md5(AppUtils.getAndroidId(mView.getContext()));
        final SendHeadLineDTO dto = new SendHeadLineDTO();
        dto.setAndroidid(androidMd5);
        dto.setType(0);
        // Without a SIM the event goes out at once with an empty IMEI, and the response is
        // ignored.
        if (!AppUtils.haveSim(mView.getContext())) {
            dto.setImei("");
            HttpClient.request(mView.getNetTag(), (request, response) -> {

                    })
                    .url("https://api.example/api-ad-service/api/v2/ad/toutiao/event/android")
                    .post(dto);
        } else {
            // With a SIM, the request is sent only after READ_PHONE_STATE is granted; no denial
            // handler is set, so a refusal sends nothing.
            AndPermission.with(mView.getContext())
                    .runtime()
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .onGranted(data -> {
                        final String imei = AppUtils.getIMEI(mView.getContext());
                        KLog.v("imei:  " + imei);
                        // An empty IMEI is sent as an empty string rather than as the hash of an
                        // empty value.
                        String imeiMd5 = "";
                        if (!TextUtils.isEmpty(imei)) {
                            imeiMd5 = AppUtils.md5(imei);
                        }
                        dto.setImei(imeiMd5);
                        HttpClient.request(mView.getNetTag(), (request, response) -> {

                                })
                                .url("https://api.example/api-ad-service/api/v2/ad/toutiao/event/android")
                                .post(dto);
                    }).start();

        }
    }
}
