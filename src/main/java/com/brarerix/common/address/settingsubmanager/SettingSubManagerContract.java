/*
 * Contract between the sub-administrator list screen and its presenter. The presenter loads a page
 * or deletes by id list, and the view receives either the loaded rows or the delete result
 * together with the row position it came from.
 */
package com.brarerix.common.address.settingsubmanager;

import com.brarerix.common.model.request.QuerySubAdminListRequest;
import com.brarerix.common.model.result.QuerySubAdminListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

class SettingSubManagerContract {

    interface View extends BaseView {
        void querySubAdminList(List<QuerySubAdminListResult.ListBean> listBeans);

        void deleteAdmin(Object result, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void querySubAdminList(QuerySubAdminListRequest request, SmartRefreshLayout refreshLayout);

        void deleteAdmin(List<Long> ids, int position);
    }


}
