/*
 * Pairs the member screen's presenter requests with the view callbacks that report their results.
 * The activity calls each Presenter method and receives the outcome through the matching View
 * success method.
 */
package com.brarerix.oa.chat.activity.groupmember;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.CreateGroupMember;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GroupMemberContract {
    interface View extends BaseView {

        void getGroupMemberSuccess(GroupMemberPageVO pageVO);

        void delGroupMemberSuccess(int num);

        void setGroupManageSuccess();

        void transferGroupOwnerSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity always passes page 1, up to 3000 rows and the raw search text, then reads
         * the returned page's list in getGroupMemberSuccess.
         */
        void getGroupMember(String groupId, int pageNum, int pageSize, String searchContent, SmartRefreshLayout smartRefreshLayout);

        void delGroupMember(String groupId, List<CreateGroupMember> memberIdList);

        void setGroupManage(String groupId, List<Long> memberIdList);

        void transferGroupOwner(String groupId, String memberId);
    }
}
