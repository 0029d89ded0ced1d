/*
 * Declares the two-step submit for team info. The presenter uploads the certificate image and
 * later commits the bean, and the view receives the uploaded path and the commit success. Only
 * success callbacks are declared.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.fill_team_info;

import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FillTeamInfoContract {

    interface Presenter extends BasePresenter<View> {


        /**
         * 上传图片
         */
        void uploadFirmLogo(String sourcePath);

        /**
         * 提交
         */
        void commit(TeamCertificationInfoBean input);

    }

    interface View extends BaseView {


        /**
         * 上传图片成功
         */
        void uploadFirmLogoSuccess(String resultPath);

        /**
         * 提交成功
         */
        void commitSuccess();
    }

}
