/*
 * Pairs the resume list screen with its presenter: the view asks for a page with a filled DTO and
 * gets back the parsed page and whether to replace the list.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.hrm.model.ResumeManagementDTO;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ResumeManagementContract {


    interface Presenter extends BasePresenter<View>{
        void requestList(boolean clear,boolean isRefresh,ResumeManagementDTO dto);

    }


    public interface View extends BaseView {
         void requestListSuccess(boolean clear,ResumeManagementVO vo);
    }
}
