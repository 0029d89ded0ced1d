/*
 * Declares the interfaces between the list screen and its presenter. The presenter takes the page
 * query plus refresh and progress flags. The view gets either the page result tagged with the
 * refresh flag or a bare failure callback.
 */
package com.belmetec.esp.institution.list;

import com.belmetec.esp.institution.model.request.InstitutionListDTO;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InstitutionListContract {

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, InstitutionListVO vo);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, InstitutionListDTO dto);
    }
}
