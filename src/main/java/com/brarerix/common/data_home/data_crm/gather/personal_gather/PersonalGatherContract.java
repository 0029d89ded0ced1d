/*
 * Pairs the personal statistics screen with its presenter: the presenter takes a PersonalGatherDTO
 * query and answers the view with one PersonGatherVO result.
 */
package com.brarerix.common.data_home.data_crm.gather.personal_gather;

import com.brarerix.common.model.request.data_crm.PersonalGatherDTO;
import com.brarerix.common.model.result.data_crm.PersonGatherVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PersonalGatherContract {

    interface View extends BaseView {
        void requestDataSuccess(PersonGatherVO list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(PersonalGatherDTO dto);
    }

}
