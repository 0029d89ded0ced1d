/*
 * Defines the MVP contract for the government home page: the Presenter issues four requests and
 * the View receives one success callback per request. Three requests take a DTO and requestData
 * takes none; results arrive as lists of statistic or rank VOs, or as a single HomePageDataVO for
 * requestData. The Presenter is typed to this contract's View through BasePresenter's type
 * parameter.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitStatisticsDTO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class HomeGovContract {

    interface Presenter extends BasePresenter<View> {

        void requestServiceUnitRankList(ServiceUnitRankListDTO request);

        void requestServiceUnitStatistics(ServiceUnitStatisticsDTO request);

        /** 获取首页信息数据 */
        void requestData();

        void requestDeptResolveIssueStatistic(DeptResolveIssueStatisticDTO request);
    }

    interface View extends BaseView {

        void requestServiceUnitStatisticsSuccess(List<ServiceUnitInfoStatisticItemVO> data);

        void requestServiceUnitRankListSuccess(List<ServiceCommissionerRankVO> data);

        void requestDataSuccess(HomePageDataVO data);

        void requestDeptResolveIssueStatisticSuccess(List<ItemOrgStaticVO> data);
    }
}
