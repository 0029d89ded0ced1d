/*
 * Pairs the industry picker's view callback with the presenter request that delivers it.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import com.brarerix.hrm.model.SelectIndustryVO;
import com.brarerix.hrm.model.recruit.SelectIndustryDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectIndustryContract {
    public interface View extends BaseView {

        void requestListSuccess(SelectIndustryVO model);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Implementations post the DTO and hand the parsed result to View.requestListSuccess.
         */
        void requestList(boolean first, SelectIndustryDTO model);
    }
}
