/*
 * Declares the view and presenter pair for the government expert home screen. The presenter sends
 * one request per list or statistic, and the view receives each result through its matching
 * callback. Only the expert list has a separate failure callback; the statistic callbacks also
 * accept null, which the presenter passes when a request fails.
 */
package com.belmetec.esp.expert.home_gov_expert;

import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.expert.model.GovExpertLevelStatisticVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class HomeGovExpertContract {

    interface View extends BaseView {

        // 获取专家列表成功
        void requestExpertListSuccess(ExpertListVO expertListVO);

        // 获取专家列表失败
        void requestExpertListFailure();

        // 政府专家界面获取专家部门统计数据
        void requestDeptStatisticListSuccess(ExpertDeptStatisticListVO deptStatisticListVO);

        // 政府专家界面获取专家专业统计数据
        void requestProfessionStatisticListSuccess(ExpertDeptStatisticListVO deptStatisticListVO);

        // 政府专家界面获取专家级别统计数据
        void requestLevelStatisticListSuccess(GovExpertLevelStatisticVO govExpertLevelStatisticVO);
    }

    /**
     * Level statistics take no argument and the other requests take the list DTO.
     * addCommunicateNum takes its own DTO, and its result is never reported back to the view.
     */
    interface Presenter extends BasePresenter<View> {

        // 获取专家列表
        void requestExpertList(ExpertListDTO expertListDTO);

        // 政府专家界面获取专家部门统计数据
        void requestDeptStatisticList(ExpertListDTO expertListDTO);

        // 政府专家界面获取专家专业统计数据
        void requestProfessionStatisticList(ExpertListDTO expertListDTO);

        // 政府专家界面获取专家级别统计数据
        void requestLevelStatisticList();

        // 获取专家库列表-添加沟通数量
        void addCommunicateNum(AddExpertCommunicateNumDTO expertListDTO);
    }
}
