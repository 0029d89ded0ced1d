/*
 * Holds a refund summary: two int totals, a money title kept as text, and a list of per-approval
 * refund entries. Only getters exist, so every value is set by reflection or stays at its default
 * of 0 or null.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class RefundRecordVO {

    private int sumSizeNumber;
    private int sumStripNumber;
    private String titleMoney;
    /**
     * Stays null unless populated, so check it for null before iterating.
     */
    private List<ListBean> list;

    public String getTitleMoney() {
        return titleMoney;
    }

    public int getSumSizeNumber() {
        return sumSizeNumber;
    }

    public int getSumStripNumber() {
        return sumStripNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static, so entries can be built without an enclosing RefundRecordVO instance.
     */
    public static class ListBean {

        private long approveId;
        private String createTime;
        private String refundName;
        private String refundSynopsis;
        private String userHeadUrl;
        private long userId;
        private String userName;

        public long getApproveId() {
            return approveId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getRefundName() {
            return refundName;
        }

        public String getRefundSynopsis() {
            return refundSynopsis;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
