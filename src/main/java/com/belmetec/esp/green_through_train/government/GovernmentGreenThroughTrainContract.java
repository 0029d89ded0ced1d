/*
 * Pairs four dashboard queries with four view callbacks: totals, recent trend, problem type and
 * problem area. queryData's callback returns the type and areaId it was called with, and
 * queryProblemType's returns isFocus, so the view can tell which request a result answers. All
 * parameters are strings and are passed on as given.
 */
package com.belmetec.esp.green_through_train.government;

import com.belmetec.esp.green_through_train.model.result.TrainDataVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemAreaVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemTypeVO;
import com.belmetec.esp.green_through_train.model.result.TrainRecentTrendVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class GovernmentGreenThroughTrainContract {
    interface View extends BaseView {
        void queryDataSuccess(TrainDataVO data, String type, String areaId);

        void queryRecentTrendSuccess(TrainRecentTrendVO data);

        void queryProblemTypeSuccess(List<TrainProblemTypeVO> list, String isFocus);

        void queryProblemAreaSuccess(List<TrainProblemAreaVO> list);
    }

    interface Presenter extends BasePresenter<View> {
        void queryData(String type, String startTime, String areaId);

        void queryRecentTrend(String resources, String startDate);

        void queryProblemType(String sort, String startTime, String isFocus);

        void queryProblemArea(String startTime, String endTime);
    }
}
