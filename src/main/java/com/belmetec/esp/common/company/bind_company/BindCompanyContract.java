/*
 * Pairs the bind presenter, which takes a BindCompanyDTO, with the view callback called once
 * binding succeeds.
 */
package com.belmetec.esp.common.company.bind_company;

import com.belmetec.esp.common.request_model.BindCompanyDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BindCompanyContract {
    interface Presenter extends BasePresenter<View> {

        void bindCompany(BindCompanyDTO dto);
    }

    public interface View extends BaseView {
        void bindCompanySuccess();
    }
}
