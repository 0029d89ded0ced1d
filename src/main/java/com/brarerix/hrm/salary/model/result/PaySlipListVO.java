/*
 * Holds one page of salary runs: a page count and a list of nested ListBean rows, each with a
 * name, send, calculation, view and confirm counts, creation time, cycle and status.
 */
package com.brarerix.hrm.salary.model.result;

import java.util.ArrayList;
import java.util.List;

public class PaySlipListVO {
    private int pages;
    /**
     * The list starts empty; setList replaces the list reference rather than copying entries into
     * it.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type; apart from its getters it lets only calSalaryCycle be set, and its
     * int counts read 0 when absent.
     */
    public static class ListBean {
        private String id;
        private String salaryName;
        private int sendNum;
        private int calNum;
        private int viewNum;
        private int confirmNum;
        private String createTime;
        private String calSalaryCycle;

        /**
         * 薪资状态:1.草稿;2.发薪中3.已发薪
         */
        private Integer salaryStatus;

        public String getId() {
            return id;
        }

        public String getSalaryName() {
            return salaryName;
        }

        public int getSendNum() {
            return sendNum;
        }

        public int getCalNum() {
            return calNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public int getConfirmNum() {
            return confirmNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns 1 for draft, 2 for paying out or 3 for paid, or null if unset.
         */
        public Integer getSalaryStatus() {
            return salaryStatus;
        }

        public String getCalSalaryCycle() {
            return calSalaryCycle;
        }

        public void setCalSalaryCycle(String calSalaryCycle) {
            this.calSalaryCycle = calSalaryCycle;
        }
    }
}
