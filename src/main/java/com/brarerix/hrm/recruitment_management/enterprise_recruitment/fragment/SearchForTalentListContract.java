/*
 * Pairs the search presenter with its fragment. The presenter takes a list request made up of the
 * refresh layout, a refresh flag and a DTO, and the view receives the resulting InterviewListVO.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.hrm.model.InterviewDTO;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchForTalentListContract {


    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, InterviewDTO dto);


    }

    public interface View extends BaseView {
        void requestListSuccess(InterviewListVO vo);


    }
}
