/*
 * MVP contract for a position list in which the view receives a whole PageEmployJobVO page and the
 * presenter's requestList gets the SmartRefreshLayout along with the progress flag and query DTO.
 */
package com.brarerix.hrm.recruitment_management.position.fragment;

import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.PageEmployJobVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PositionListContract {
    public interface View extends BaseView {
        void requestListSuccess(PageEmployJobVO data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, PageEmployJobDTO requestDTO);
    }
}
