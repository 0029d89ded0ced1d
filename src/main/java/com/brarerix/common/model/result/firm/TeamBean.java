/*
 * Team entry with an id, a name and two int conversion values. Only selected is writable; it
 * starts false, letting a caller mark chosen teams while the other fields stay read-only.
 */
package com.brarerix.common.model.result.firm;

/**
 * 可转为客户或线索的团队。
 */
public class TeamBean {
    private String teamId;
    private String teamName;
    /**
     * Int values that read 0 when unset; the class does not interpret them.
     */
    private int isConvertCustomer;
    private int isConvertClue;
    private boolean selected;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getIsConvertCustomer() {
        return isConvertCustomer;
    }

    public int getIsConvertClue() {
        return isConvertClue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
