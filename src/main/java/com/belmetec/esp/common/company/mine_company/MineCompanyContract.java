/*
 * Declares the callbacks MineCompanyActivity receives for a company-list request and the presenter
 * method that starts one. Success carries the parsed result; failure carries nothing.
 */
package com.belmetec.esp.common.company.mine_company;

import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MineCompanyContract {
    public interface View extends BaseView {
        void requestListSuccess(MineCompanyListVO response);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(MineCompanyDTO dto);
    }
}
