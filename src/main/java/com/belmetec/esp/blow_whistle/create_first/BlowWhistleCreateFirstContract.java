/*
 * Pairs the view callback that receives the fetched warning with the presenter call that fetches
 * it by warning type.
 */
package com.belmetec.esp.blow_whistle.create_first;

import com.belmetec.esp.blow_whistle.model.ProblemDisciplineBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BlowWhistleCreateFirstContract {

    interface View extends BaseView {
        void requestWarnSuccess(ProblemDisciplineBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestWarn(int warnType);
    }

}
