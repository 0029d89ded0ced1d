/*
 * Pairs the shop home view's callbacks with the presenter's requests, one callback for each
 * request. deployDunction hands preUserType and maxSelectGrade back to onDeploySuccess unchanged,
 * so the view can pick a follow-up dialog.
 */
package com.brarerix.common.marketnew.markethome;

import com.brarerix.common.marketnew.markethome.bean.ShopHomeBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;
import com.brarerix.common.marketnew.markethome.userStatus.params.DeployDunctionParam;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ShopHomeContract {
    interface View extends BaseView {
        void onHomeSuccess(ShopHomeBean shopHomeBean);


        void onDeploySuccess(int preUserType, int maxSelectGrade);

        void onIndustrySuccess(List<ShopModuleBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeData(String companyCode);

        void deployDunction(int preUserType, int maxSelectGrade, DeployDunctionParam param);

        void requestIndustryModule(Long industryId);
    }
}
