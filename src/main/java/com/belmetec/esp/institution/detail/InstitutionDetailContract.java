/*
 * Declares the interfaces the detail screen and its presenter share: the view receives the loaded
 * detail or a delete confirmation, and the presenter takes an institution id for either request.
 */
package com.belmetec.esp.institution.detail;

import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InstitutionDetailContract {

    interface View extends BaseView {
        void getDetailSuccess(InstitutionDetailVO vo);

        void deleteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);

        void delete(String id);
    }
}
