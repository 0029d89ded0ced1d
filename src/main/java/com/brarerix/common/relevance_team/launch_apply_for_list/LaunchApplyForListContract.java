/*
 * Pairs the originated-applications list screen with its presenter. The presenter takes a paging
 * query plus the refresh layout, and the view receives either a page of raw association records or
 * the failure.
 */
package com.brarerix.common.relevance_team.launch_apply_for_list;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <pre>
 *     desc  : 申请发起-申请单列表
 * </pre>
 */
public class LaunchApplyForListContract {

    /**
     * The success callback gets the whole page object, which the screen also reads for its page
     * count. The failure callback exists so the screen can roll back its page number.
     */
    interface View extends BaseView {
        /**
         * 获取申请列表
         *
         * @param bean
         */
        void applyForListSuccess(PageVO<TeamAssociatedBean> bean);

        /**
         * 获取申请列表失败
         *
         * @param failure
         */
        void applyForListFailure(HttpFailure failure);

    }

    /**
     * The refresh layout goes in with the query, and isShowLoading controls the progress
     * indicator; the screen passes true only for the first load and tab switches.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取申请列表
         *
         * @param dto
         * @param layout
         * @param isShowLoading 是否显示加载
         */
        void getApplyForList(ApplyForRecordDTO dto, SmartRefreshLayout layout, boolean isShowLoading);
    }

}
