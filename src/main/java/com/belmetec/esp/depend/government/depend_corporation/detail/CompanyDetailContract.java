/*
 * Defines the two sides of this screen's MVP pair: the presenter loads detail and unbinds, and the
 * view receives each result through its own callback.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail;

import com.belmetec.esp.common.request_model.UnBindDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CompanyDetailContract {
    interface View extends BaseView {
        void requestDetailSuccess(TeamInfoVO teamInfoVO);

        void unBindSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);

        void unBind(UnBindDTO unBindDTO);
    }
}
