/*
 * Declares how the position-opening screen and its presenter talk. The presenter loads standard
 * and custom dictionaries, a position's details, and submits a position. The view receives each of
 * these results through its own callback.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * @desc: 开放职位
 */
public class PositionOpenContract {


    interface Presenter extends BasePresenter<View> {

        /**
         * parentCode and type are echoed back in requestDiceSuccess, so the view can tell which of
         * several dictionary requests a result belongs to.
         */
        void requestDice(String parentCode, int type);

        void requestDiyDice(String parentCode);

        void requestDetail(String id);

        void request(boolean isFirstPage, PositionDetailsVO dto);
    }

    public interface View extends BaseView {

        void requestDiceSuccess(List<DicVO> data, String parentCode, int type);

        void requestDiyDiceSuccess(List<DicRoundVO> data);

        void requestDetailSuccess(PositionDetailsVO data);

        void requestSuccess(PositionDetailsVO data);
        /**
         * Receives the server's copy of the position after it has been saved.
         */
        void requestSaveSuccess(PositionDetailsVO data);

    }
}
