/*
 * One query-type option: a code, its display name and a checked flag used by a selection list.
 */
package com.brarerix.common.ai_report.select_query_type;

/**
 * AI 报告的查询类型选项。
 */
public class QueryTypeModel {
    private String queryType;
    private String queryTypeName;
    /**
     * Starts false. The code and name are fixed at construction, so this flag is the only state
     * that changes afterwards.
     */
    private boolean checked;

    public QueryTypeModel(String queryType, String queryTypeName) {
        this.queryType = queryType;
        this.queryTypeName = queryTypeName;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getQueryTypeName() {
        return queryTypeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
