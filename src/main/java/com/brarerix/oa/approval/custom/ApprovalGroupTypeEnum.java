/*
 * Maps the approval group codes 1 to 7 to their display labels.
 */
package com.brarerix.oa.approval.custom;

public enum ApprovalGroupTypeEnum {

    /**
     * 考勤
     **/
    ATTENDANCE(1, "出勤请假"),
    /**
     * 财务审批
     **/
    FINANCE(2, "财务审批"),
    /**
     * 通用审批
     **/
    GENERAL(3, "通用审批"),
    /**
     * 人事
     **/
    HR(4, "人事审批"),
    /**
     * 行政
     **/
    ADMINISTRATIVE(5, "行政审批"),
    /**
     * 客户
     **/
    CRM(6, "客户审批"),
    /**
     * 其他
     **/
    OTHER(7, "其他");

    private final int code;
    private String value;

    private ApprovalGroupTypeEnum(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * 通过code获得对应value
     */
    public static String getValueByCode(int code) {
        // Linear scan over all constants; for example, code 3 returns GENERAL's label, and an
        // unknown code such as 0 or 8 returns null.
        for (ApprovalGroupTypeEnum agte : ApprovalGroupTypeEnum.values()) {
            if (code == agte.getCode()) {
                return agte.getValue();
            }
        }
        return null;
    }
}
