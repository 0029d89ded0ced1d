/*
 * Pairs the progress screen with its presenter: update sends a KeyUpdateProgressPara, and
 * updateSuccess returns the server's message.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.hrm.okr.bean.KeyUpdateProgressPara;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

//目标调整进度页面契约
public class ObjectiveUpdateProConstract {

    interface View extends BaseView {

        void updateSuccess(String msg);


    }

    interface Presenter extends BasePresenter<View> {
        void update(KeyUpdateProgressPara keyUpdateProgressPara);

    }
}
