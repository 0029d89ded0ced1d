/*
 * Declares the view callback and presenter calls for adding or editing a key result; both
 * presenter calls report back through createKeyResultSuccess.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @Description:OKR添加/编辑关键结果
 */
public class ObjectiveKeyAddConstract {
    interface View extends BaseView {
        void createKeyResultSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void createKeyResult(int confidenceIndex, long objectiveId, String resultName);

        void editKeyResult(long id, String resultName, int confidenceIndex);
    }
}
