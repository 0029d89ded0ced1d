/*
 * Pairs the OKR cycle form with its presenter: the presenter loads, creates, edits or deletes a
 * cycle, and the view receives the loaded cycle or a success message.
 */
package com.brarerix.hrm.okr.create;

import com.brarerix.hrm.okr.bean.OkrCreatePara;
import com.brarerix.hrm.okr.bean.OkrEditBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OkrCreateConstract {
    interface View extends BaseView {
        public void queryCycleByIdSuccess(OkrEditBean result);
        /**
         * isDelete separates a delete from a create or edit.
         */
        public void operationSuccess(String msg, boolean isDelete);
    }

    interface Presenter extends BasePresenter<View> {
        public void queryCycleById(String cycleId);
        public void create(OkrCreatePara para);
        public void editCycle(OkrCreatePara para);
        public void deleteCycle(String cycleId);
    }
}
