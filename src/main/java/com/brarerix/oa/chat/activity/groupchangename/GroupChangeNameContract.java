/*
 * Declares the rename request the presenter handles and the success callback through which the
 * view receives the new name.
 */
package com.brarerix.oa.chat.activity.groupchangename;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class GroupChangeNameContract {
    interface View extends BaseView {
        /**
         * 修改群名称成功
         */
        void changeSuccess(String name);

    }

    interface Presenter extends BasePresenter<View> {
        void submit(String groupId,String groupName);
    }
}
