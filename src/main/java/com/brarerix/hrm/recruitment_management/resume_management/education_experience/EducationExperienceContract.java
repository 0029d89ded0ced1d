/*
 * Links the education screen and its presenter: the presenter fetches dictionary entries by type
 * code and gives them back to the view along with that code.
 */
package com.brarerix.hrm.recruitment_management.resume_management.education_experience;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class EducationExperienceContract {

    public interface View extends BaseView {
        void requestDiceSuccess(List<DicVO> dic, String dataTypeCode);
    }

    interface Presenter extends BasePresenter<EducationExperienceContract.View> {
        void requestDice(String dixCode);
    }
}
