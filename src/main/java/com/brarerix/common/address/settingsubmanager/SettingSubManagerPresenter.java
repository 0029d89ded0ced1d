/*
 * Sends the sub-administrator requests and reports back to the view. querySubAdminList posts the
 * page request together with the refresh layout, and deleteAdmin issues a GET while showing a
 * progress indicator. Each response is parsed into a Response type captured with a TypeToken.
 */
package com.brarerix.common.address.settingsubmanager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.QuerySubAdminListRequest;
import com.brarerix.common.model.result.QuerySubAdminListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SettingSubManagerPresenter extends BasePresenterImpl<SettingSubManagerContract.View> implements SettingSubManagerContract.Presenter {

    @Override
    public void querySubAdminList(QuerySubAdminListRequest requset, SmartRefreshLayout refreshLayout) {
        Type type = new TypeToken<Response<QuerySubAdminListResult>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            QuerySubAdminListResult result = response.getData();
            // The view hears only about non-empty pages; a null result or an empty list calls
            // nothing.
            if (result != null) {
                List<QuerySubAdminListResult.ListBean> list = result.getList();
                if (CollectionUtils.isNotEmpty(list)) {
                    mView.querySubAdminList(list);
                }
            }
        }).url("https://api.example/api-sso/v1/organization/admin/querySubAdminListOfCompanyByPage")
                .post(requset, refreshLayout);
    }

    @Override
    public void deleteAdmin(List<Long> ids, int position) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // Only the first id of the list is sent, as the single query parameter ids.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The whole response, not its data, goes to the view, along with the row position
            // captured from the call.
            mView.deleteAdmin(response, position);
        }).url("https://api.example/api-sso/v1/organization/admin/deleteInfoByCompanyId")
                .showProgress(mView.getContext())
                .param("ids", ids.get(0))
                .get();
    }

}
