package com.brarerix.common.relevance_team.set_team_relevance;

import com.brarerix.common.relevance_team.model.request.SaveChangeParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * description ：设置团队关联 contract
 */
public class SetTeamRelevanceContract {

    /**
     * Called after either the save or the relieve request succeeds.
     */
    interface View extends BaseView {
        void operationSuccess();
    }

    /**
     * Each call sends one request and reports success through View.operationSuccess.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 保存修改
         *
         * @param saveChangeParams 保存参数
         */
        void saveChange(SaveChangeParams saveChangeParams);

        /**
         * 解除关联关系
         *
         * @param joinType    关联类型
         * @param teamIdA     团队id(甲)
         * @param teamIdB     关联团队id(乙)
         * @param relieveCause 原因
         */
        void relieveTeamRelevance(Integer joinType, Long teamIdA, Long teamIdB, String relieveCause);
    }
}
