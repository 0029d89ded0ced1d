/*
 * Loads the data-permission list for one company with a GET request carrying "companyId". It hands
 * the response's data list to the view's getPermissionList, whose first step is to stop the
 * refresh indicator.
 */
package com.brarerix.common.address.allocationpermissions;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.PermissionListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AllocationPermissionsPresenter extends BasePresenterImpl<AllocationPermissionsContract.View> implements AllocationPermissionsContract.Presenter {


    @Override
    public void getPermissionList(String companyId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PermissionListBean>>>() {
        }.getType(), ((request, response) -> {
            // Both branches pass the same list to the view. A null or empty list still reaches the
            // view, so its refresh indicator is finished even when nothing comes back.
            List<PermissionListBean> list = response.getData();
            if (CollectionUtils.isNotEmpty(list)) {
                mView.getPermissionList(list);
                return;
            }
            mView.getPermissionList(list);
        }))
                .url("https://api-host.example/api-sso/v1/organization/admin/queryDataPermissionListVO")
                .param("companyId",companyId)
                .get();
    }
}
