/*
 * Pairs the submit step: the presenter posts a team bean, and the view receives the id the server
 * returns.
 */
package com.brarerix.common.firm.firm_info;

import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmInfoContract {

    interface View extends BaseView {

        void commitSuccess(String id);
    }

    interface Presenter extends BasePresenter<View> {

        void commit(TeamCertificationInfoBean mTeamBean);
    }
}
