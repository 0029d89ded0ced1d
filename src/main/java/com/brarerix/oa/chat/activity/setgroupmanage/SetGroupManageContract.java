/*
 * Declares the view and presenter for the manager screen. The presenter removes one manager, and
 * the view receives the row and user that were removed.
 */
package com.brarerix.oa.chat.activity.setgroupmanage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SetGroupManageContract {
    interface View extends BaseView {
        void cancelManageSuccess(int adapterPosition, String userId);       // 取消群管理
    }

    interface Presenter extends BasePresenter<View> {
        void cancelManage(int adapterPosition, String groupId, String adminId);// 取消群管理
    }
}
