/*
 * Pairs the family member presenter, which fetches a dictionary list by type code, with the view
 * callback. That callback receives the list together with the code it was requested for.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class FamilyMemberContract {

    interface Presenter extends BasePresenter<View>{

        void requestDice(String dataTypeCode);
    }

    public interface View extends BaseView{

        void requestDiceSuccess(List<DicVO> list, String dataTypeCode);
    }
}
