/*
 * Defines the MVP contract: the presenter adds, edits or loads an objective, and the view receives
 * either a success message or the loaded objective detail.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.hrm.okr.bean.ObjectiveCreatePara;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ObjectiveAddConstract {

  interface Presenter extends BasePresenter<View> {
    void addObjective(ObjectiveCreatePara para);
    void editObjective(ObjectiveCreatePara para);
    void queryObjectiveById(String id);//返回详情
  }

  interface View extends BaseView {
    void operationSuccess(String message);
    void queryObjectiveByIdSuccess(ObjectiveDetailBean bean);
  }
}
