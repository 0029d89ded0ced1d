/*
 * One industry option for company account search, with an id, a name, a parent id and a checked
 * flag that can be toggled.
 */
package com.brarerix.common.firm.firm_search;

/**
 * 公司号搜索的行业选项。
 */
public class IndustryModelBean {
    private int id;
    private String industryName;
    /**
     * Set only through the four-argument constructor and has no getter, so nothing outside this
     * class can read it.
     */
    private int parentId;
    private boolean checked;

    /**
     * Leaves every field at its default: ids 0, name null and unchecked. Fill it with the setters.
     */
    public IndustryModelBean() {
    }

    public IndustryModelBean(int id, String industryName, int parentId, boolean checked) {
        this.id = id;
        this.industryName = industryName;
        this.parentId = parentId;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
