/*
 * Defines the contract between the company selection screen and its presenter: the presenter takes
 * a team id and a user id, and the view receives the resulting list.
 */
package com.belmetec.esp.blow_whistle.select_company_service_member_bind;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectCompanyServiceMemberBindContract {

    interface View extends BaseView {
        void requestListSuccess(List<ServiceMemberBindCompanyInfoBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String teamId, String userId);
    }
}
