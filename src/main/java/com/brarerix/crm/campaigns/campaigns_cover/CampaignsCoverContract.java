/*
 * Pairs the cover screen, which receives the fetched cover list in requestListSuccess, with the
 * presenter whose requestList starts that fetch, optionally showing progress.
 */
package com.brarerix.crm.campaigns.campaigns_cover;

import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Description: 封面管理契约
 */
public class CampaignsCoverContract {
    interface View extends BaseView {
        void requestListSuccess(List<CampaignsCoverListBean> informationBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean progress);
    }
}
