/*
 * Declares the view callbacks and presenter requests of the ranking screen. The presenter receives
 * one request DTO per query, and each response is handed back to one matching view method.
 */
package com.brarerix.common.data_home.data_crm.personal_and_department_rank;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalRankBarListBean;
import com.brarerix.common.model.result.data_crm.PersonalRankCenterVO;
import com.brarerix.common.model.result.data_crm.PersonalRankListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PersonalAndDepartmentRankContract {
    interface View extends BaseView {

        /**
         * Each callback may receive null, and the activity's implementations treat null as no
         * data.
         */
        void requestBarDataSuccess(List<PersonalRankBarListBean> dataList);

        void requestCenterDataSuccess(PersonalRankCenterVO vo);

        void requestRankListSuccess(PersonalRankListVO vo);
    }


    interface Presenter extends BasePresenter<View> {

        void requestBarData(FinishRankDataDTO dto);

        void requestCenterData(FinishRankDataDTO dto);

        void requestRankList(PersonalRankDataDTO dataDTO);
    }
}
