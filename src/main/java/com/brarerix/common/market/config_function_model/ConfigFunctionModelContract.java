/*
 * Pairs each presenter request with the like-named view callback, which the presenter calls once
 * the request succeeds.
 */
package com.brarerix.common.market.config_function_model;

import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ConfigFunctionModelContract {

    interface View extends BaseView {

        void queryUserDeploy(HomeCenterRes homeCenterRes);//获取会员配置信息成功

        void deployCompanyDunction();//提交配置成功

    }

    interface Presenter extends BasePresenter<View> {
        //获取会员配置信息
        void queryUserDeploy();

        //给账号配置会员模块
        void deployCompanyDunction(DeployCompanyDunctionRequest req);

    }


}
