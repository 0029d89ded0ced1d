/*
 * Declares the one success callback the permission screen exposes and the single submit call its
 * presenter must provide.
 */
package com.brarerix.crm.consumer_manage.add_cooperation_set_limit;

import com.brarerix.crm.model.request.consumer_manage.AddCooperationDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AddCooperationSetLimitContract {
    interface View extends BaseView {

        void setLimitSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void setLimit(AddCooperationDTO dto);
    }
}
