/*
 * Pairs each Presenter request with the View callbacks that receive its result. The PES,
 * data-center and team queries each report to one callback, while requestOaData fans out to one of
 * six OA callbacks chosen by its type argument.
 */
package com.brarerix.common.data_home.data_num_center;

import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 数据中心合约类
 */
public class NumCenterDataContract {

    /**
     * Each callback also receives null when its request fails, so implementations must handle null
     * data.
     */
    interface View extends BaseView{

        void requestPesDataSuccess(FinanceDate data);

        void requestHomeNumCenterSuccess(WorkLatestNumCenterDataCenterVO data);

        void requestOaAttendanceSuccess(List<WorkDataResult> data);

        void requestOaReportSuccess(List<WorkDataResult> data);

        void requestOaPlanSuccess(List<WorkDataResult> data);

        void requestOaTaskSuccess(List<WorkDataResult> data);

        void requestOaMeetingSuccess(List<WorkDataResult> data);

        void requestOaApproveSuccess(List<WorkDataResult> data);

        void queryMyTeamSuccess(List<String> data);
    }

    interface Presenter extends BasePresenter<View>{

        void requestPesData(String startTime,String endTime);

        void requestHomeNumCenter(DataNumCenterDTO dataNumCenterDTO);

        /**
         * The type value selects both the endpoint and the callback; the presenter handles only
         * values 8 to 13.
         */
        void requestOaData(WorkDataParams params, int type);

        void queryMyTeam();
    }

}
