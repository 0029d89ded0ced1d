/*
 * Defines the contract between ResultFirmActivity and ResultFirmPresenter: the view asks for
 * certification info and receives it back as a TeamCertificationInfoBean.
 */
package com.brarerix.common.firm.firm_result;

import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ResultFirmContract {

    interface View extends BaseView {

        /**
         * 查询成功状态
         *
         * @param teamCertificationInfoBean 认证信息
         */
        void queryFirmResultSuccess(TeamCertificationInfoBean teamCertificationInfoBean);
    }

    interface Presenter extends BasePresenter<ResultFirmContract.View> {

        /**
         * 查询认证信息
         */
        void queryFirmInfo(String firmId);
    }
}
