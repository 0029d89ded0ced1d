/*
 * Holds one page of warning reports: the page count and that page's list of report beans.
 */
package com.brarerix.common.model.result.warn_report;

import com.brarerix.common.model.WarnReportBean;

import java.util.List;

public class WarnReportDataVO {
    private int pages;
    private List<WarnReportBean> list;

    public int getPages() {
        return pages;
    }

    public List<WarnReportBean> getList() {
        return list;
    }
}
