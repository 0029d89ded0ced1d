/*
 * Links the resume filter screen and its presenter: the presenter fetches dictionary entries by
 * type code and hands them back to the view with that code.
 */
package com.brarerix.hrm.recruitment_management.resume_management.filter;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ResumeFilterContract {
    public interface View extends BaseView {
        void requestDiceSuccess(List<DicVO> dic, String dataTypeCode);
    }

    interface Presenter extends BasePresenter<ResumeFilterContract.View> {
        void requestDice(String dixCode);
    }
}
