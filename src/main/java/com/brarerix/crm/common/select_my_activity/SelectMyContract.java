/*
 * Pairs the activity picker with its presenter: the view asks for one page of activities, and the
 * presenter reports the parsed response back with the isRefresh flag passed through unchanged.
 */
package com.brarerix.crm.common.select_my_activity;

import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMyContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean bar, CampaignsListRequestDTO requestDTO);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, CampaignsListResponse result);
    }
}
