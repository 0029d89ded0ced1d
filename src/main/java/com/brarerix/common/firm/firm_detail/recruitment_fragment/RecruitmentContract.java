/*
 * Pairs the recruitment screen's single request with its single result callback.
 * Presenter.requestData loads job posts for a team, and View.requestDataSuccess receives the
 * parsed result.
 */
package com.brarerix.common.firm.firm_detail.recruitment_fragment;

import com.brarerix.common.model.request.firm.FirmDetailRecruitDTO;
import com.brarerix.common.model.result.firm.FirmDetailRecruitDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RecruitmentContract {

    /**
     * Implemented by the fragment that shows the list.
     */
    interface View extends BaseView {
        /**
         * 请求招聘岗位成功
         */
        void requestDataSuccess(FirmDetailRecruitDataVO dataVO);
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * 请求招聘岗位接口
         */
        void requestData(FirmDetailRecruitDTO recruitDTO);
    }
}
