/*
 * Pairs the data cockpit screen's view callbacks with its presenter requests as two
 * package-private interfaces. Each presenter request sends one statistics query, and its result
 * comes back through the matching success callback on the view.
 */
package com.brarerix.esp.ui.data_cockpit;

import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.brarerix.base.model.chart.LineChartBean;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.EnterpriseItemStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;
import com.brarerix.esp.ui.home_fragment.model.result.SourceChannelItemVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Acts only as a namespace for the two interfaces and holds no state.
 */
public class DataCockpitContract {

    /**
     * Each callback here is also the failure path: the presenter passes null when a request fails,
     * so every implementation must handle a null argument as well as empty data. Paged results
     * arrive as DataCockpitPageVO; the rest arrive as lists or as a single HomePageDataVO.
     */
    interface View extends BaseView {
        /**
         * 获取政府团队列表成功
         *
         * @param data
         */
        void requestGovListSuccess(List<GovTeamListBean> data);

        /**
         * 统计查询成功
         *
         * @param data
         */
        void requestDataSuccess(HomePageDataVO data);

        /**
         * 地市各项数据上报情况
         * @param data
         */
        void requestCityUnitDataSummarySuccess(List<DataBriefReportItemVO> data);

        /**
         * 企业诉求统计（企业申报、企业诉求、企业实地走访、企业走访率）
         * @param data
         */
        void requestCompanyAppealStatisticSuccess(List<EnterpriseItemStaticVO> data);

        /**
         * 问题分类结构统计
         * @param data
         */
        void requestProblemTypeConcludeStatisticSuccess(List<ProblemTypeConcludeStatisticItemVO> data);

        /**
         * 各单位接件办件统计
         * @param data
         */
        void requestCollectResolveProblemTrendStatisticSuccess(List<LineChartBean> data);

        /**
         * 各涉企单位信息统计
         * @param data
         */
        void requestServiceUnitStatisticSuccess(DataCockpitPageVO<ServiceUnitInfoStatisticItemVO> data);

        /**
         * 接件渠道统计
         * @param data
         */
        void requestSourceChannelStatisticSuccess(List<SourceChannelItemVO> data);

        /**
         * 各单位属地问题转交办情况
         * @param data
         */
        void requestCityTransferStatisticSuccess(List<PieChartListVO> data);

        /**
         * 各涉企单位接件办件情况
         * @param data
         */
        void requestServiceUnitUndertakeProblemStatisticSuccess(DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO> data);
    }


    /**
     * Most requests report to the view method with the same name plus Success, but
     * requestServiceUnitInfoStatistic reports to requestServiceUnitStatisticSuccess. Methods that
     * take a BaseDataCockpitDTO send it as a POST body and show a progress indicator.
     * requestGovList, requestData and requestCityUnitDataSummary use GET without one, and the last
     * passes its regionCode to the GET call.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取政府部门列表
         *
         */
        void requestGovList();

        /**
         * 统计查询
         *
         */
        void requestData();

        /**
         * 地市各项数据上报情况
         */
        void requestCityUnitDataSummary(String regionCode);

        /**
         * 企业诉求统计（企业申报、企业诉求、企业实地走访、企业走访率）
         */
        void requestCompanyAppealStatistic(BaseDataCockpitDTO dto);

        /**
         * 问题分类结构统计
         * @param dto
         */
        void requestProblemTypeConcludeStatistic(BaseDataCockpitDTO dto);

        /**
         * 各单位接件办件统计
         * @param dto
         */
        void requestCollectResolveProblemTrendStatistic(BaseDataCockpitDTO dto);

        /**
         * 各涉企单位信息统计
         * @param dto
         */
        void requestServiceUnitInfoStatistic(BaseDataCockpitDTO dto);

        /**
         * 各涉企单位接件办件统计
         * @param dto
         */
        void requestServiceUnitUndertakeProblemStatistic(BaseDataCockpitDTO dto);

        /**
         * 接件渠道统计
         * @param dto
         */
        void requestSourceChannelStatistic(BaseDataCockpitDTO dto);

        /**
         * 各单位属地问题转交办情况
         * @param dto
         */
        void requestCityTransferStatistic(BaseDataCockpitDTO dto);

    }
}
