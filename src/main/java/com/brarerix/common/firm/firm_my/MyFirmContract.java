package com.brarerix.common.firm.firm_my;

import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyFirmContract {

    /**
     * Each callback may receive null data, and implementations return or fall back on null.
     */
    interface View extends BaseView {
        void requestDetailSuccess(FirmDetailVO firmDetailVO);
        void getTeamInfoSuccess(FirmResultBean firmDetailVO);
        void getFirmInfoSuccess(FirmResultBean firmDetailVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String firmId);
        /**
         * Both getTeamInfo and getFirmInfo take a team id. They differ only in which View callback
         * gets the result.
         */
        void getTeamInfo(String teamId);
        void getFirmInfo(String teamId);
    }

}
