/*
 * Holds one page of HR messages and maps each message to a list row layout. The outer class
 * carries the totals and the page's messages. Each ListBean implements the adapter library's
 * MultiItemEntity, so a multi-type adapter calls getItemType for each row and picks the row's
 * layout from msgSubType alone.
 */
package com.brarerix.hrm.okr.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 人事消息的一页。
 */
public class OkrMsgRemindListVO {

    /**
     * totalCount counts messages across all pages, not just those held in list.
     */
    private int totalCount;
    private int totalPages;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条消息。msgType 是分类（1花名册 2入职 3离职 4合同 5招聘 6面试 7OKR 8智能薪酬），
     * msgSubType 是点开后的去处；status 是邀请的答复（"1" 接受，"2" 拒绝，空为未答复）。
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * id and detailId are boxed Longs, so either can be null; unboxing one without a null
         * check would throw.
         */
        private Long id;
        private int msgType;
        private int msgSubType;
        private String msgTitle;
        private String msgContent;
        private String createTime;
        private Long detailId;
        private String userId;
        private String status;

        /**
         * 工资条消息（子类型3）用类型2的布局，面试/offer 邀请（13、14）用带接受/拒绝按钮的类型5，
         * 待确认入职/离职（8、9）用类型4，其余是只有内容的类型3。
         */
        @Override
        public int getItemType() {
            // Only msgSubType is read here; msgType plays no part in choosing the layout. Example:
            // msgSubType 9 falls through to case 8 and returns 4, and an unlisted value such as 1
            // returns 3.
            switch (msgSubType) {
                case 3:
                    return 2;
                case 8:
                case 9:
                    return 4;
                case 13:
                case 14:
                    return 5;
                default:
                    return 3;
            }
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getMsgSubType() {
            return msgSubType;
        }

        /**
         * Changing the subtype also changes what getItemType returns, so an adapter showing this
         * row has to rebind it before the new layout appears.
         */
        public void setMsgSubType(int msgSubType) {
            this.msgSubType = msgSubType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Long getDetailId() {
            return detailId;
        }

        public void setDetailId(Long detailId) {
            this.detailId = detailId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * status is compared as a String, so a check has to match the text values rather than
         * ints.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
