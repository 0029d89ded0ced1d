/*
 * Contract between the 转正 screen and its presenter: the presenter exposes the submit and detail
 * requests, and the view receives one success callback for each.
 */
package com.brarerix.hrm.staff_manager.turning;

import com.brarerix.hrm.model.PositiveDTO;
import com.brarerix.hrm.model.PositiveDetailData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TurningContract {
     interface Presenter extends BasePresenter<View> {
        void requestTurning(PositiveDTO positiveDTO);

        void requestDetailData(String userId);
    }

    public interface View extends BaseView {
        void requestTurningSuccess();

        void requestDetailDataSuccess(PositiveDetailData positiveDetailData);
    }
}
