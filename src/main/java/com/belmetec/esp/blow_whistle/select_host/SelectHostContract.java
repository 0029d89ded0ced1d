/*
 * Defines the contract between the host unit selection screen and its presenter: the presenter
 * takes a company id and a search keyword, and the view receives the matching departments.
 */
package com.belmetec.esp.blow_whistle.select_host;

import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectHostContract {

    interface View extends BaseView {
        void requestListSuccess(List<AssistingDeptBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String companyId, String keyword);
    }
}
