/*
 * Declares the interfaces linking the cooperation member screen and its presenter. The presenter
 * takes a customer id or a map of delete parameters, and it reports back only through the two View
 * success callbacks.
 */
package com.brarerix.crm.consumer_manage.cooperation_person;

import com.brarerix.crm.model.result.consumer_manage.CooperationPersonListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class CooperationPersonContract {

    interface View extends BaseView {

        void requestTeamMemberListSuccess(List<CooperationPersonListBean> data);

        void deleteCooperationSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void requestTeamMemberList(String consumerId);

        void deleteCooperation(Map<String, Object> params);
    }
}
