/*
 * Payload for changing an employee's entry date, which it holds both as a Long and as a String.
 * The class does not keep the two in step, and entryTimeStr is the only field with a getter.
 */
package com.brarerix.hrm.model;

public class EntryDateEditDTO {

    private String userId;

    /**
     * 入职时间
     */
    private Long entryTime;

    /**
     * 入职时间
     */
    private String entryTimeStr;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEntryTime(Long entryTime) {
        this.entryTime = entryTime;
    }

    public void setEntryTimeStr(String entryTimeStr) {
        this.entryTimeStr = entryTimeStr;
    }

    public String getEntryTimeStr() {
        return entryTimeStr;
    }
}
