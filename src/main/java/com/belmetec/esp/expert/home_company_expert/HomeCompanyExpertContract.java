/*
 * Declares the two loads behind the company expert home page: an expert list whose total is
 * displayed, and a category list of expert types. Each view callback also receives null when its
 * request fails.
 */
package com.belmetec.esp.expert.home_company_expert;

import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class HomeCompanyExpertContract
{
    interface View
            extends BaseView
    {
        void requestExpertListSuccess(ExpertListVO data);

        void requestProfessionListSuccess(List<EspSortListBean> data);
    }

    interface Presenter
            extends BasePresenter<View>
    {

        void requestExpertList(ExpertListDTO expertListDTO);

        void requestProfessionList(EspSortListDTO sortListDTO);
    }
}
