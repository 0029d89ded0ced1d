/*
 * Pairs the job list presenter with its view: the presenter takes a paging DTO plus refresh and
 * loading flags, and the view receives the parsed page with the refresh flag passed back.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.hrm.model.request.SeeOpportunityListDTO;
import com.brarerix.hrm.model.result.SeeOpportunityListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * <p>
 *      内推：职位列表MVP协议
 * </p>
 */
public class LookAtOpportunitiesListContract {


    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean loading, SeeOpportunityListDTO dto);
    }

    public interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, SeeOpportunityListVO result);
    }
}
