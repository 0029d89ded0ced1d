/*
 * Holds a customer-data summary by person in two parts. TotalBean carries the overall clue,
 * chance, customer and order counts, and ListBeanX carries a page count and one ListBean row per
 * person. The counts are primitive ints, so missing values read 0 rather than null. Only
 * ListBeanX's list can be replaced, through setList; every other field is read-only.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * 客户数据的个人汇总：合计与按人的分页列表。
 */
public class PersonGatherVO {
    private TotalBean total;
    private ListBeanX list;

    public TotalBean getTotal() {
        return total;
    }

    public ListBeanX getList() {
        return list;
    }

    public static class TotalBean {
        private int clueTotalNum;
        private int chanceTotalNum;
        private int customerTotalNum;
        private int orderTotalNum;

        public int getClueTotalNum() {
            return clueTotalNum;
        }

        public int getChanceTotalNum() {
            return chanceTotalNum;
        }

        public int getCustomerTotalNum() {
            return customerTotalNum;
        }

        public int getOrderTotalNum() {
            return orderTotalNum;
        }
    }

    public static class ListBeanX {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the rows while pages keeps its loaded value, so the two may no longer agree
         * afterwards.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Row position as stored; the class does not compute it from the row's index in the
             * list.
             */
            private int rowNum;
            private String userName;
            private int clueNum;
            private int chanceNum;
            private int customerNum;
            private int orderNum;

            public int getRowNum() {
                return rowNum;
            }

            public String getUserName() {
                return userName;
            }

            public int getClueNum() {
                return clueNum;
            }

            public int getChanceNum() {
                return chanceNum;
            }

            public int getCustomerNum() {
                return customerNum;
            }

            public int getOrderNum() {
                return orderNum;
            }
        }
    }
}
