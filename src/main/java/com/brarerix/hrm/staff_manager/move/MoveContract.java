/*
 * Defines the presenter call that submits a TransFerDTO and the view callback that receives the
 * returned data.
 */
package com.brarerix.hrm.staff_manager.move;

import com.brarerix.hrm.model.TransFerDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MoveContract {


    interface Presenter extends BasePresenter<View> {

        void requestMove(TransFerDTO transFerDTO);


    }

    public interface View extends BaseView {


        void requestMoveSuccess(Object data);
    }
}
