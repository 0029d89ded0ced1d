/*
 * Carries paging as current and size, plus an optional enterprise id and title, for the
 * resident-enterprise log list query.
 */
package com.belmetec.esp.common.request_model;

import java.io.Serializable;

/**
 * 驻企日志列表查询条件。
 */
public class AttachLogDTO implements Serializable {
    private int current;
    private int size;
    /**
     * Boxed Long, so null means no enterprise was set, while current and size default to 0.
     */
    private Long enterpriseId;
    private String logTitle;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }
}
