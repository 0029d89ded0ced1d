/*
 * Declares the calls between MoreInformationFragment and MoreInformationPresenter: the presenter
 * fetches the entries for a chance id and a customer id, and the view receives them through
 * setMore.
 */
package com.brarerix.crm.chance.chance_more_info;

import com.brarerix.crm.chance.model.result.ChanceMoreBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MoreInformationContract {

    interface View extends BaseView {
        void setMore(List<ChanceMoreBean> moreBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void getMore(String chanceId,String consumerId);
    }
}
