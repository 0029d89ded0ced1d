/*
 * Declares the two sides of the campaign list screen: the view receives list results, failures and
 * loaded type lists, and the presenter takes list queries and type lookups.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CampaignsManagerContract {

    interface View extends BaseView {

        /**
         * 获取活动成功
         */
        void onSuccess(boolean isFirst, CampaignsListResponse data);

        /**
         * 获取活动失败
         */
        void onFailure();

        void queryTypeListSuccess(String typeSting, List<TypeModel> recordTypeList);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * isFirst tells the view to replace rather than append the rows, and isProgress shows a
         * progress dialog.
         */
        void requestList(boolean isFirst, boolean isProgress, CampaignsListRequestDTO filterModel);

        void queryAllType(String type);
    }

}
