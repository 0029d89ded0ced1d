/*
 * Describes one salary entry with the same group id, name and total amount fields as
 * DraftSalaryVO, plus an id, a month and a count. Unlike most classes here it does not implement
 * Serializable, and only its checked flag can be changed.
 */
package com.brarerix.oa.model.result.approval;

public class SalaryDataBeanVO {
    private String id;
    private String salaryGroupId;
    private String salaryName;
    private String calMonth;
    private int calNum;
    private String salaryTotalAmount;
    /**
     * Starts false; setChecked is the only way to mark an entry.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public String getCalMonth() {
        return calMonth;
    }

    public int getCalNum() {
        return calNum;
    }

    public String getSalaryTotalAmount() {
        return salaryTotalAmount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
