/*
 * Pairs the registration form's view callbacks with its presenter requests: the presenter loads a
 * form by id, fetches a dictionary by type and commits a form, and reports back through the
 * matching View method, such as requestDiceSuccess with the type it was given.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form;

import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 面试登记表
 */
public class RegistrationFormContract {

    public interface View extends BaseView {

        void commitSuccess();

        void requestDetailSuccess(RegistrationFormDTO bean);

        void requestDiceSuccess(List<DicVO> list,String type);
    }

    interface Presenter extends BasePresenter<RegistrationFormContract.View> {

        void commit(RegistrationFormDTO params);

        void requestDetail(String id);

        void requestDice(String type);

    }
}
