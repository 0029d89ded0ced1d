/*
 * Joins the rank screen's two requests, one for the summary totals and one for a page of the list,
 * to the view callbacks that receive each parsed result.
 */
package com.brarerix.common.data_home.data_crm.deal_rank;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalDealRankCenterBean;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DealRankContract {
    interface Presenter extends BasePresenter<View> {
        void requestCenterData(FinishRankDataDTO dto);

        void requestRankList(PersonalRankDataDTO dto);
    }

    interface View extends BaseView {
        void requestCenterDataSuccess(PersonalDealRankCenterBean data);

        void requestRankListSuccess(PersonalDealRankListVO vo);
    }
}
