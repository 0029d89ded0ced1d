/*
 * An empty MVP contract pairing the brief-introduction view with its presenter.
 */
package com.brarerix.common.firm.firm_detail.brief_introduction;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BriefIntroductionContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
