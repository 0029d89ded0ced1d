/*
 * Implements the search presenter contract. requestList has an empty body, so it sends nothing and
 * never calls back into the view.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import com.brarerix.hrm.model.InterviewDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchForTalentPresenter extends BasePresenterImpl<SearchForTalentListContract.View> implements SearchForTalentListContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, InterviewDTO dto) {
    }
}
