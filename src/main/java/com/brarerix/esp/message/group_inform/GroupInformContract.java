/*
 * Links the group join request screen to its presenter. getData loads a page using the refresh
 * layout, and clickStatus sends an audit decision. The view receives either the page or the row
 * position with the new status so it can redraw.
 */
package com.brarerix.esp.message.group_inform;

import com.brarerix.esp.model.Result.GroupInfoVO;
import com.brarerix.esp.model.Result.GroupInformOperationRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description: (入驻群通知)
 */
public class GroupInformContract {
    interface View extends BaseView {
        void getDataSuccess(GroupInfoVO groupInfoVO);//请求消息列表
        /**
         * The position and status are echoed from the request, so the view updates the row without
         * reloading.
         */
        void clickStatusSuccess(int position ,int auditStatus);//审核操作成功

    }

    interface Presenter extends BasePresenter<View> {
        void getData(int pageNum, SmartRefreshLayout smartRefreshLayout);
        void clickStatus(int position, GroupInformOperationRequest groupInformOperationRequest);
    }
}
