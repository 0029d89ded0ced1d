/*
 * Pairs the company-detail view, which receives a loaded TeamInfoVO, with the presenter, which
 * fetches that record by id.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail;

import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailContract {
    interface View extends BaseView {
        void requestDetailSuccess(TeamInfoVO teamInfoVO);
    }


    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);
    }
}
