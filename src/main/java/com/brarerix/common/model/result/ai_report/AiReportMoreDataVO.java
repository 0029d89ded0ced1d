/*
 * Paged result of report history entries: a page count plus the list of entries.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

public class AiReportMoreDataVO {

    /**
     * Primitive int, so it reads 0 when not supplied.
     */
    private int pages;
    private List<AiReportMoreBean> dataList;

    public int getPages() {
        return pages;
    }

    public List<AiReportMoreBean> getDataList() {
        return dataList;
    }
}
