/*
 * Declares how the customer activity feed screen and its presenter talk to each other. The
 * presenter loads a page of feed entries and saves a quick follow-up note. It reports back through
 * the view's list-success, list-failure and save-success callbacks.
 */
package com.brarerix.crm.consumer_manage.detail_consumer_condition;

import com.brarerix.crm.model.request.consumer_manage.AddFastFollowDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumerConditionContract {

    /**
     * requestList also takes the refresh layout of the screen. The refresh flag is handed back
     * unchanged to requestListSuccess.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取动态列表
         *
         * @param refresh
         * @param showProgress
         * @param dto
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean showProgress, ConsumerConditionListDTO dto);

        /**
         * 快捷跟进
         *
         * @param dto
         */
        void addFastFollow(AddFastFollowDTO dto);
    }

    /**
     * The fragment implements this, and the presenter calls it after each network reply.
     */
    interface View extends BaseView {
        /**
         * 获取成功
         *
         * @param refresh
         * @param vo
         */
        void requestListSuccess(boolean refresh, ConsumerConditionVO vo);

        /**
         * 获取失败
         */
        void requestListFailure();

        /**
         * 快捷跟进保存成功
         */
        void addFastFollowSuccess();
    }
}
