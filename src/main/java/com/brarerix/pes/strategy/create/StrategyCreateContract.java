/*
 * Contract between the create screen and its presenter: the view sends create and detail requests
 * through Presenter and gets the results back through the View callbacks.
 */
package com.brarerix.pes.strategy.create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.StrategyCreateDTO;
import com.brarerix.pes.model.request.StrategyDetailDTO;

public class StrategyCreateContract {

    /**
     * requestCreateSuccess receives the effect flag the screen submitted, not a value read from
     * the server.
     */
    interface View extends BaseView {
        /**
         * 新增企业战略/目标请求结果
         */
        void requestCreateSuccess(boolean isNow);

        /**
         * 企业战略详情请求结果
         */
        void requestDetailSuccess(StrategyCreateDTO data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 新增/编辑战略/目标
         */
        void requestCreate(StrategyCreateDTO createDTO);

        /**
         * 编辑战略/目标，获取详情
         */
        void requestDetail(StrategyDetailDTO strategyDetailDTO);
    }
}
