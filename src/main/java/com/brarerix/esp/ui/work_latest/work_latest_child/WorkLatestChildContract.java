/*
 * Declares the MVP contract for the child work-latest screen. The presenter side has one request
 * method per data source. The view side has a callback for each result, which the presenter calls
 * with the parsed data. Each request maps to one callback, except the OA request, which fans out
 * to six callbacks chosen by an integer request type. Presenter is bound to this View through
 * BasePresenter<View>.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.Result.WorkLatestDataBriefVO;
import com.brarerix.esp.model.Result.WorkLatestRecentTrendVO;
import com.brarerix.esp.model.request.work_latest.RecendTrendHrmDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class WorkLatestChildContract {

    interface Presenter extends BasePresenter<View>{

        /**
         * 请求功能模块
         */
        void requestFunctionModule();

        /**
         * 请求近期趋势
         */
        void requestRecentTrend(String kind, RecendTrendHrmDTO dto);

        /**
         * 请求工作台数据概况
         */
        void requestDataBrief(String kind);

        /**
         * 请求集团信息
         */
        void requestFirmInfo();

        /**
         * 请求日程信息
         */
        void requestScheduleData(String mouthTime);

        /**
         * The presenter forwards these two strings, in this order, as the arguments of a GET; it
         * names them startDate and endDate.
         */
        void requestPesData(String status,String kind);

        /**
         * requestType selects both the OA endpoint and which requestOa*Success callback receives
         * the list. The presenter handles the values 8 through 13 only.
         */
        void requestOaData(WorkDataParams params, int requestType);

        void requestNumCenterDataCenter(DataNumCenterDTO dto);
    }

    /**
     * Several of these callbacks also receive null when their request fails, so implementations
     * must handle a null argument.
     */
    interface View extends BaseView {

        void requestFunctionModuleSuccess(ModuleLoginResult data);

        void requestRecentTrendSuccess(WorkLatestRecentTrendVO data);

        void requestDataBriefSuccess(WorkLatestDataBriefVO data);

        void requestFirmInfoSuccess(FirmResultBean data);

        void requestScheduleDataSuccess(ScheduleDataBean data);

        void requestPesDataSuccess(FinanceDate data);

        void requestOaAttendanceSuccess(List<WorkDataResult> data);

        void requestOaReportSuccess(List<WorkDataResult> data);

        void requestOaPlanSuccess(List<WorkDataResult> data);

        void requestOaTaskSuccess(List<WorkDataResult> data);

        void requestOaMeetingSuccess(List<WorkDataResult> data);

        void requestOaApproveSuccess(List<WorkDataResult> data);

        void requestNumCenterDataCenterSuccess(WorkLatestNumCenterDataCenterVO data);
    }
}
