/*
 * Carries a resume id with a new status, a data status and a give-up reason; all four are Strings
 * stored by plain setters with no checks.
 */
package com.brarerix.hrm.model;

/**
 * 修改简历状态（放弃、待定、发 offer 后等）。
 */
public class ViewResumeSaveStatusDTO {

    /**
     * 简历id
     */
    private String id;
    /**
     * 简历状态
     */
    private String status;
    /**
     * 数据状态
     */
    private String dataStatus;
    /**
     * 放弃原因
     */
    private String giveUpCause;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getGiveUpCause() {
        return giveUpCause;
    }

    /**
     * Accepts any text, null included; nothing here ties the reason to a particular status value.
     */
    public void setGiveUpCause(String giveUpCause) {
        this.giveUpCause = giveUpCause;
    }
}
