/*
 * Pairs the flat industry picker's view and presenter: requestIndustryList starts the load and
 * requestListSuccess receives its result.
 */
package com.brarerix.common.address.select_single_industry;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectIndustrySingleContract {
    interface View extends BaseView {

        void requestListSuccess(List<IndustryModel> clue);

    }

    interface Presenter extends BasePresenter<SelectIndustrySingleContract.View> {

        void requestIndustryList();

    }
}
