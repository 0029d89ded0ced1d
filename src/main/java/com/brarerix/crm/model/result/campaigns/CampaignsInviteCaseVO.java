/*
 * Holds one page of a campaign's invitations: list carries the rows, total the record count and
 * pages the page count. No setters exist, so outside reflection every field keeps its default of
 * null or 0.
 */
package com.brarerix.crm.model.result.campaigns;

import com.brarerix.crm.model.result.common.CommonUserModel;

import java.util.List;

/**
 * One page of a campaign's invitations.
 */
public class CampaignsInviteCaseVO {

    private List<ListBean> list;
    private int total;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {

        /**
         * Each row holds a user model, name and phone number next to the invitee's name and head
         * URL; createTime stays text, not a parsed date.
         */
        private CommonUserModel userModel;
        private String userName;
        private String phoneNumber;
        private String createTime;
        private String inviteesName;
        private String inviteesHeadUrl;

        public CommonUserModel getUserModel() {
            return userModel;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getInviteesName() {
            return inviteesName;
        }

        public String getInviteesHeadUrl() {
            return inviteesHeadUrl;
        }
    }
}
