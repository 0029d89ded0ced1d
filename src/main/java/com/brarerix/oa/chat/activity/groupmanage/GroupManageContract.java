package com.brarerix.oa.chat.activity.groupmanage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.group.GroupMemberInfo;

import java.util.List;

/**
 * 群管理接口
 */
public class GroupManageContract {
    /**
     * Callbacks take isChecked as the state the switch must show: the requested state when success
     * is 1, its opposite when 0.
     */
    interface View extends BaseView {
        /**
         * 得到群管理信息成功
         *
         * @param data 群管理信息
         */
        void getGroupManageSuccess(List<GroupMemberInfo> data);

        /**
         * 全员禁言
         *
         * @param success 0：失败 1：成功
         */
        void shutUpSuccess(int success, boolean isChecked);

        /**
         * 开关群认证
         *
         * @param success 0：失败 1：成功
         */
        void groupAttestationSuccess(int success, boolean isChecked);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 得到群管理信息
         *
         * @param groupId 群id
         */
        void getGroupManage(String groupId);

        /**
         * 全员禁言
         *
         * @param groupId   群id
         * @param isChecked 是否开启全员禁言
         */
        void allShutUp(String groupId, boolean isChecked);

        /**
         * Turning attestation off asks for confirmation first; turning it on sends the request at
         * once.
         */
        void openGroupAttestation(String groupId, boolean isChecked);
    }
}
