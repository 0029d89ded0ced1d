/*
 * This is the MVP contract for the screen. The presenter takes a filter DTO and answers through a
 * single view callback, which covers both outcomes.
 */
package com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic;

import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 问题类型办结统计
 */
public class ProblemTypeConcludeStatisticContract {

    interface View extends BaseView {

        /**
         * This receives the server list on success and null on failure.
         */
        void requestProblemTypeConcludeStatisticSuccess(List<ProblemTypeConcludeStatisticItemVO> list);

    }


    interface Presenter extends BasePresenter<View> {

        void requestProblemTypeConcludeStatistic(BaseDataCockpitDTO dto);
    }
}
