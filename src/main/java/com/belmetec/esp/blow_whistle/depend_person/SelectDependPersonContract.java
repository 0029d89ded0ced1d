/*
 * Pairs the person-picker screen with its presenter: requestData sends a request object, and the
 * result comes back through the view's requestDataSuccess.
 */
package com.belmetec.esp.blow_whistle.depend_person;

import com.belmetec.esp.blow_whistle.model.DependPersonBean;
import com.belmetec.esp.blow_whistle.model.request.DependPersonDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectDependPersonContract {

    interface View extends BaseView {
        void requestDataSuccess(List<DependPersonBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(DependPersonDTO dto);
    }
}
