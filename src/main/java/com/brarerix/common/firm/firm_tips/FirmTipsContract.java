/*
 * Pairs the tips screen with its presenter: queryFirmInfo ends by calling queryFirmInfoSuccess
 * with the fetched bean, which may be null.
 */
package com.brarerix.common.firm.firm_tips;

import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmTipsContract {
    interface View extends BaseView {
        void queryFirmInfoSuccess(TeamCertificationInfoBean teamBean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 查询团队认证信息
         */
        void queryFirmInfo(String searchTeamId);
    }
}
