/*
 * Pairs the view callback fired after a section is saved with the presenter call that sends the
 * save request.
 */
package com.brarerix.oa.forum.plate_create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.ForumPlateBean;

public class ForumPlateCreateContract {

    interface View extends BaseView {
        void requestPlateCreateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestPlateCreate(ForumPlateBean bean);
    }


}
