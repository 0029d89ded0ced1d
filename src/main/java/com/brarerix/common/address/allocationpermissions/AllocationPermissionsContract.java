/*
 * Pairs a view callback that receives the loaded permission list with a presenter call that
 * requests that list for a given company id.
 */
package com.brarerix.common.address.allocationpermissions;

import com.brarerix.common.model.result.PermissionListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

class AllocationPermissionsContract {

    interface View extends BaseView {

        void getPermissionList(List<PermissionListBean> list);
    }

    interface Presenter extends BasePresenter<View> {

        void getPermissionList(String companyId);

    }
}
