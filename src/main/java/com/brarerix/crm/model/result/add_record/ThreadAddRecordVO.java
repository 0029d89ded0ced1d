/*
 * Carries one page of clue rows with paging counts, each row describing a clue's status, last
 * contact, owner and most recent follow time. getList hands back the row list, and each ListEntity
 * exposes its fields through getters only, so values come in by reflection or stay null or zero.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class ThreadAddRecordVO {
    private int pageTotal;
    private int pages;
//    clueId	string	跟进记录中的线索id
//    clueName	string	跟进记录中的线索名称
//    clueStatus string	线索状态
//    联系人姓名	contactsName	string	线索中最后一条联系人姓名
//    联系人电话	contactsPhone	string	线索中最后一条电话
//    customerId	string	线索中客户id
//    lastFollowTime	string	线索最近一次跟进时间
//    teamId	string	线索所属小组id
//    userHeadUrl	string	线索所属人头像
//    userId	string	线索所属人id
//    userName	string	线索所属人名称
    private List<ListEntity> list;

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the held reference, not a copy; it is null until populated.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Non-static inner class, so every row needs an enclosing ThreadAddRecordVO instance.
     */
    public class ListEntity {
        private String clueId;
        private String clueName;
        /**
         * clueStatus and clueStatusName are stored independently, and nothing here keeps them in
         * step; clueStatusName has no entry in the field table above.
         */
        private String clueStatus;
        private String clueStatusName;
        private String contactsName;
        private String contactsPhone;
        /**
         * Times are plain strings, so callers must parse them in whatever format is supplied.
         */
        private String lastFollowTime;
        private String userId;
        private String userName;
        private String teamId;
        private String customerId;
        private String userHeadUrl;

        public String getClueId() {
            return clueId;
        }

        public String getClueName() {
            return clueName;
        }

        public String getClueStatus() {
            return clueStatus;
        }

        public String getClueStatusName() {
            return clueStatusName;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getLastFollowTime() {
            return lastFollowTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }
    }
}
