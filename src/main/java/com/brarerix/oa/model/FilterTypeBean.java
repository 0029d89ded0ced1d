/*
 * One selectable filter option: its name, whether it is checked, and an int read status.
 */
package com.brarerix.oa.model;

public class FilterTypeBean {

    /**
     * isChecked : 是否选中
     * filterName : 过滤条件
     */


    private boolean isChecked;
    private String filterName  ;
    /**
     * Plain int that stays 0 when the two-argument constructor is used; only the three-argument
     * constructor or the setter gives it another value.
     */
    private int isReadStatus  ;

    /**
     * Leaves isReadStatus at its default of 0.
     */
    public FilterTypeBean(boolean isChecked, String filterName) {
        this.isChecked = isChecked;
        this.filterName = filterName;
    }

    public FilterTypeBean(boolean isChecked, String filterName,int isReadStatus) {
        this.isChecked = isChecked;
        this.filterName = filterName;
        this.isReadStatus = isReadStatus;
    }

    public int getIsReadStatus() {
        return isReadStatus;
    }

    public void setIsReadStatus(int isReadStatus) {
        this.isReadStatus = isReadStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
