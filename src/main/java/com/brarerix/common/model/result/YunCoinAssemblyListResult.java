/*
 * Wraps the coin income and expense records two levels deep: the result holds a
 * YunCoinAssemblyBean, which holds the list of ListBean rows. Callers reach a row through
 * getYunCoinAssembly().getList(), and either step can return null.
 */
package com.brarerix.common.model.result;

import java.util.List;

/**
 * 云币收支记录。
 */
public class YunCoinAssemblyListResult {
    private YunCoinAssemblyBean yunCoinAssembly;

    public YunCoinAssemblyBean getYunCoinAssembly() {
        return yunCoinAssembly;
    }

    public static class YunCoinAssemblyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String orderNum;
            private Integer yunCoinType; // 收支类型
            private String yunCoinAmount;
            /**
             * Stored beside yunCoinAmount as a separate string; the class does not derive one from
             * the other.
             */
            private String yunCoinAmountStr;
            private String createTime;

            public String getOrderNum() {
                return orderNum;
            }

            public Integer getYunCoinType() {
                return yunCoinType;
            }

            public String getYunCoinAmount() {
                return yunCoinAmount;
            }

            public String getYunCoinAmountStr() {
                return yunCoinAmountStr;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
