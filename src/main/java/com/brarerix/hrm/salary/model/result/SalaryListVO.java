/*
 * Holds one page of salary runs and the total page count; each ListBean is one run with its name,
 * month, cycle, headcount and actual total.
 */
package com.brarerix.hrm.salary.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资列表的一页
 */
public class SalaryListVO {
    private int totalPages;
    /**
     * Starts as an empty ArrayList, so a page with no entries gives an empty list instead of null
     * unless the field is overwritten.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一次发薪
     */
    public static class ListBean {
        /**
         * 薪资id
         */
        private String id;
        /**
         * 发薪名称
         */
        private String salaryName;
        /**
         * 计算月份
         */
        private String calMonth;
        /**
         * 算薪周期
         */
        private String calSalaryCycle;
        /**
         * 算薪人数
         */
        private int calNum;
        /**
         * 实发合计
         */
        private String actualSalaryTotal;

        public String getId() {
            return id;
        }

        public String getSalaryName() {
            return salaryName;
        }

        public String getCalMonth() {
            return calMonth;
        }

        public String getCalSalaryCycle() {
            return calSalaryCycle;
        }

        /**
         * calNum is a primitive int, so a missing headcount reads 0, while actualSalaryTotal is a
         * String and keeps its text form.
         */
        public int getCalNum() {
            return calNum;
        }

        public String getActualSalaryTotal() {
            return actualSalaryTotal;
        }
    }
}
