/*
 * Pairs the view callback that receives the server's proof id after a save with the presenter call
 * that submits a TeamCertificationInfoBean.
 */
package com.brarerix.common.firm.work_info;

import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkInfoContract {

    interface View extends BaseView {
        void commitSuccess(String proveId);
    }

    interface Presenter extends BasePresenter<View> {
        void commit(TeamCertificationInfoBean bean);
    }
}
