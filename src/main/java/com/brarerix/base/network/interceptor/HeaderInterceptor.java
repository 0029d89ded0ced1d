/*
 * Adds one fixed set of headers to every request passing through this OkHttp interceptor, then
 * hands the rebuilt request down the chain. Device values come from AppUtils and session values
 * come from SharedUtils. Both are read again on each request, so a changed login or team shows up
 * on the next call. Empty user, team and department ids are sent as "0", and an empty token is
 * sent as an empty string.
 */
package com.brarerix.base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.SharedUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        // header() replaces any value already stored under the same name, so a header the caller
        // set earlier is overwritten here rather than duplicated.
        Request request = chain
                .request()
                .newBuilder()
                .header("Content-Type", "application/json")
                .header("Timestamp", String.valueOf(System.currentTimeMillis()))
                .header("Device", AppUtils.getSystemModel())
                .header("User-Agent", AppUtils.getUserAgent())
                .header("Sign", "")
                .header("Platform", "Android")
                .header("terminal", AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel())

                .header("os-version", AppUtils.getSystemVersion())
                .header("app-version", AppUtils.getVersionName(BaseApplication.getApp()))
                .header("version", "4.1.3")
                .header("userId", TextUtils.isEmpty(SharedUtils.getUserId()) ? "0" : SharedUtils.getUserId())   //  用户id
                .header("teamId", TextUtils.isEmpty(SharedUtils.getCompanyId()) ? "0" : SharedUtils.getCompanyId())  // 企业(团队)id
                .header("organizationId", !TextUtils.isEmpty(SharedUtils.getDepartmentId()) ? SharedUtils.getDepartmentId() : "0") // 部门id

                .header("Access_Token", !TextUtils.isEmpty(SharedUtils.getToken()) ? SharedUtils.getToken() : "")

                .header("teamType", String.valueOf(SharedUtils.getTeamType()))
                .header("areaCode", SharedUtils.getAreaCountryId())
                .build();
        return chain.proceed(request);
    }
}
