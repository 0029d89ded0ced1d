/*
 * Pairs a CRM data screen with its presenter. Each Presenter method sends one request and, on
 * success, the presenter hands the decoded payload to a matching View callback. The pairs follow
 * the names except two: queryMyTeam answers through querySuccess with a list of strings, and
 * performanceDataBriefing answers through requestPerformanceDataSuccess. Both interfaces are
 * package-private, so only classes in this package can implement them.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import com.brarerix.common.model.request.add_record.AddRecordDTO;
import com.brarerix.common.model.request.data_crm.CustomerInfoDTO;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;
import com.brarerix.common.model.result.data_crm.StatisticDealRankListBean;
import com.brarerix.common.model.result.data_crm.StatisticsAddPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceSimpleReportVO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CrmDataContract {

    /**
     * Callbacks get whatever the response's getData returns; the presenter makes no null check
     * before calling them.
     */
    interface View extends BaseView {

        void querySuccess(List<String> departmentList);

        void requestPerformanceSimpleReportSuccess(StatisticsPerformanceSimpleReportVO responseBean);

        void requestAddInfoSuccess(StatisticsAddPerformanceDataVO responseBean);

        void requestDealRankSuccess(List<StatisticDealRankListBean> dealRankListBeanList);

        void requestSaleFunnelSuccess(StatisticsSaleFunnelVO statisticsSaleFunnelVO);

        void requestPerformanceDataSuccess(StatisticsPerformanceDataVO statisticsPerformanceDataVO);

        void requestCustomerDistributeIndustrySourceSuccess(CustomerInfoVO customerInfoVO);
    }

    interface Presenter extends BasePresenter<CrmDataContract.View> {

        void requestPerformanceSimpleReport(FinishRankDataDTO requestParams);

        void requestAddInfo(AddRecordDTO requestParams);

        void requestDealRank(FinishRankDataDTO requestParams);

        void requestSaleFunnel(FinishRankDataDTO requestParams);

        void queryMyTeam();

        /**
         * Takes the same AddRecordDTO type as requestAddInfo but reaches a different endpoint with
         * a different result type.
         */
        void performanceDataBriefing(AddRecordDTO requestParams);

        void requestCustomerDistributeIndustrySource(CustomerInfoDTO customerInfoDTO);
    }
}
