/*
 * Pairs the create-group screen with its presenter: createGroup takes the name, logo path and id
 * lists, and the presenter reports back through createGroupSuccess with the id the server
 * assigned.
 */
package com.brarerix.oa.chat.activity.creategroup;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

@SuppressWarnings("AlibabaAbstractClassShouldStartWithAbstractNaming")
public class CreateGroupContract {

    interface View extends BaseView {
        void createGroupSuccess(Long groupId);
    }

    interface Presenter extends BasePresenter<CreateGroupContract.View> {
        void createGroup(String groupName, String groupUrl, List<String> groupMemberIdList, List<String> deptIdList);
    }
}
