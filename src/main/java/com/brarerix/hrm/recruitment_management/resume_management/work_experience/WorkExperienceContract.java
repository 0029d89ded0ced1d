/*
 * Declares the view callback that receives a dictionary list together with the code it was
 * requested for, and the presenter call that starts that request by code.
 */
package com.brarerix.hrm.recruitment_management.resume_management.work_experience;

import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class WorkExperienceContract {

    public interface View extends BaseView {


        /**
         * Description:请求字典表成功
         */
        void requestDiceSuccess(List<DicVO> dicList, String code);


    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Description:请求字典表
         */
        void requestDice(String code);

    }
}
