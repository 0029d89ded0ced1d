/*
 * Wraps the organization-tree HTTP calls as static helpers that share one pattern. A Gson
 * TypeToken fixes the generic Response type to parse into, HttpClient.request is given the
 * caller's tag and a callback that passes response.getData() to the listener's success method, the
 * endpoint comes from OrganizationUrl, and a progress indicator is bound to the given context
 * before the request is sent. Most helpers send a GET with one argument. getManyTeamOfMember
 * instead builds a ManyTeamParams body through initManyParams, posts it, and sends nothing when
 * that helper returns null.
 */
package com.velvalor;

import android.content.Context;

import com.velvalor.listener.ManyTeamListener;
import com.velvalor.listener.RelevanceTeamListener;
import com.velvalor.listener.SingleTeamDeptListener;
import com.velvalor.listener.SingleTeamListener;
import com.velvalor.model.request.ManyTeamParams;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HttpUtils {

    /**
     * 获取当前团队信息-部门
     */
    public static void getSingleTeamDept(Context context,String tag, Long teamId, SingleTeamDeptListener listener) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<OrganizationBean>> at runtime, so the body is parsed into that shape;
        // plain List.class would lose the element type.
        Type type = new TypeToken<Response<List<OrganizationBean>>>() {
        }.getType();
        // teamId is a Long, so String.valueOf(Object) is used and a null id becomes the text
        // "null" rather than throwing.
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_SINGLE_TEAM_DEPT)
                .showProgress(context)
                .get(String.valueOf(teamId));
    }

    /**
     * 获取当前团队信息-成员
     */
    public static void getSingleTeamMember(Context context,String tag, Long teamId, SingleTeamListener listener) {
        Type type = new TypeToken<Response<List<OrganizationBean>>>() {
        }.getType();
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_SINGLE_TEAM_MEMBER)
                .showProgress(context)
                .get(String.valueOf(teamId));
    }

    /**
     * Same response type, argument and flow as getSingleTeamMember; only the endpoint constant
     * differs.
     */
    public static void getSingleTeamMemberByJoinTeam(Context context,String tag, Long teamId, SingleTeamListener listener) {
        Type type = new TypeToken<Response<List<OrganizationBean>>>() {
        }.getType();
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_SINGLE_TEAM_MEMBER_AUTHORITY)
                .showProgress(context)
                .get(String.valueOf(teamId));
    }

    /**
     * modelCode is passed unchanged as the single GET argument, and the reply is parsed as a list
     * of SingleTeamOrganization for a ManyTeamListener.
     */
    public static void getManyDeptToModelCode(Context context,String tag, String modelCode, ManyTeamListener listener) {
        Type type = new TypeToken<Response<ArrayList<SingleTeamOrganization>>>() {
        }.getType();
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_MANY_DEPT_TO_MODEL_CODE)
                .showProgress(context)
                .get(modelCode);
    }

    public static void getManyTeamOfMember(BaseMVPActivity activity,String tag, List<Long> teamIds, ManyTeamListener listener) {
        ManyTeamParams params = initManyParams(activity, teamIds);
        // initManyParams has already shown a toast and finished the activity at this point, so
        // returning here avoids starting a request for a closing screen.
        if (params == null) {
            return;
        }
        Type type = new TypeToken<Response<ArrayList<SingleTeamOrganization>>>() {
        }.getType();
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_MANY_TEAM_MEMBER)
                .showProgress(activity)
                .post(params);
    }


    /**
     * Sends a GET with no argument and parses the reply as a list of lists of OrganizationBean,
     * one inner list per group.
     */
    public static void getRelevanceTeamOfMember(BaseMVPActivity activity,String tag, RelevanceTeamListener listener) {
        Type type = new TypeToken<Response<List<List<OrganizationBean>>>>() {
        }.getType();
        HttpClient.request(tag, type, (request, response) -> listener.success(response.getData()))
                .url(OrganizationUrl.QUERY_MANY_TEAM_MEMBER)
                .showProgress(activity.getContext())
                .get();
    }

    /**
     * Returns null for a null or empty id list, which CollectionUtils.isEmpty treats the same, and
     * finishes the activity as a side effect; otherwise wraps the caller's list, without copying
     * it, as the request body.
     */
    private static ManyTeamParams initManyParams(BaseMVPActivity activity, List<Long> teamIds) {
        if (CollectionUtils.isEmpty(teamIds)) {
            ToastUtils.show("获取团队信息失败，请稍后再试...");
            activity.finish();
            return null;
        }
        ManyTeamParams params = new ManyTeamParams();
        params.setTeamIds(teamIds);
        return params;
    }


}
