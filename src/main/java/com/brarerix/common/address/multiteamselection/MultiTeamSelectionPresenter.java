/*
 * Builds requests from the team ids returned by CommonUtils.getMyTeamList plus the stored user id,
 * posts them through HttpClient with a progress indicator, and hands the response data to the
 * view. queryTeamOrgEmpTree fetches the organization and employee trees that the selection screen
 * shows; getOrganization fetches initial contacts. Both return without sending anything when the
 * team list is null or empty, so the view then gets no callback.
 */
package com.brarerix.common.address.multiteamselection;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.model.request.InitialContactsRequest;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.common.model.result.InitialContactsResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MultiTeamSelectionPresenter extends BasePresenterImpl<MultiTeamSelectionContract.View> implements MultiTeamSelectionContract.Presenter {

    @Override
    public void getOrganization() {
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(myTeamList)) {
            return;
        }
        InitialContactsRequest request = new InitialContactsRequest();
        // Despite its name, this list holds team ids, one per team and in team-list order.
        List<String> groupId = new ArrayList<>();
        for (MyTeamListBean bean : myTeamList) {
            groupId.add(bean.getId());
        }
        if (groupId.size() > 0) {
            request.setTeamIds(groupId);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(SharedUtils.getCompanyId());
            request.setTeamIds(strings);
        }
        // The stored user id goes into the request body along with the team ids.
        request.setUserId(SharedUtils.getUserId());
        // 组织架构初始化请求
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<InitialContactsResult>>() {
                }.getType(),
                (request1, reply) -> mView.getOrganization(reply.getData()))
                .url("https://api.example/api-sso/v1/contacts/initialContacts")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void queryTeamOrgEmpTree() {
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(myTeamList)) {
            return;
        }
        List<String> strings = new ArrayList<>();
        for (MyTeamListBean bean : myTeamList) {
            strings.add(bean.getId());
        }
        QueryTeamOrgEmpTreeRequest request = new QueryTeamOrgEmpTreeRequest();
        // The body carries the stored user id and every team id, in team-list order.
        request.setUserId(SharedUtils.getUserId());
        request.setTeamIds(strings);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ArrayList<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request1, response) -> {
                    // Forwards the data as it is, which may be null or empty; the view's callback
                    // returns early in that case.
                    mView.queryTeamOrgEmpTree(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTree")
                .post(request);
    }
}
