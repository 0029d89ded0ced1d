/*
 * One reason option: its text is fixed when it is built, and a selection flag can be toggled from
 * outside.
 */
package com.brarerix.common.address.dissolution;

/**
 * 解散团队的原因选项。
 */
public class DissonlutionTeamReaonBean {
    private String reasonName;
    /**
     * Starts false, so a newly built reason stays unselected until setSelect(true) is called.
     */
    private boolean select;

    public DissonlutionTeamReaonBean(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getReasonName() {
        return reasonName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
