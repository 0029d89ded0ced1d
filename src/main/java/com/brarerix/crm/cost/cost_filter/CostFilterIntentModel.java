/*
 * Serializable carrier passed as an intent extra both into and out of the filter screen. Each of
 * the three id lists starts empty, and its setter appends one id instead of replacing the list, so
 * filling a list means one setter call per chosen option. The three all flags record that every
 * non-all option of a grid was chosen. Dates and amounts stay null unless set.
 */
package com.brarerix.crm.cost.cost_filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CostFilterIntentModel implements Serializable {

    private boolean menuTypeIsAll;
    private boolean costTypeIsAll;
    private boolean reimbursementTypeIsAll;

    /**
     * The getters return these live lists, so callers see every appended id, duplicates included.
     */
    private List<String> menuType = new ArrayList<>();
    private List<String> costTypeArr = new ArrayList<>();
    private List<String> reimbursementTypeArr = new ArrayList<>();
    /**
     * Held as the date text the filter screen showed.
     */
    private String costDateStart;
    private String costDateEnd;
    // 最低费用金额
    private String costLowAmount;
    // 最高费用金额
    private String costHighAmount;

    public List<String> getMenuType() {
        return menuType;
    }

    /**
     * Appends despite the name; calling it twice with the same id stores that id twice.
     */
    public void setMenuType(String menuType) {
        this.menuType.add(menuType);
    }

    public List<String> getCostTypeArr() {
        return costTypeArr;
    }

    /**
     * Appends one type id per call, like setMenuType.
     */
    public void setCostTypeArr(String costTypeArr) {
        this.costTypeArr.add(costTypeArr);
    }

    public List<String> getReimbursementTypeArr() {
        return reimbursementTypeArr;
    }

    /**
     * Appends one status id per call, like setMenuType.
     */
    public void setReimbursementTypeArr(String reimbursementTypeArr) {
        this.reimbursementTypeArr.add(reimbursementTypeArr);
    }

    public boolean isMenuTypeIsAll() {
        return menuTypeIsAll;
    }

    public void setMenuTypeIsAll(boolean menuTypeIsAll) {
        this.menuTypeIsAll = menuTypeIsAll;
    }

    public boolean isCostTypeIsAll() {
        return costTypeIsAll;
    }

    public void setCostTypeIsAll(boolean costTypeIsAll) {
        this.costTypeIsAll = costTypeIsAll;
    }

    public boolean isReimbursementTypeIsAll() {
        return reimbursementTypeIsAll;
    }

    public void setReimbursementTypeIsAll(boolean reimbursementTypeIsAll) {
        this.reimbursementTypeIsAll = reimbursementTypeIsAll;
    }

    public String getCostDateStart() {
        return costDateStart;
    }

    public void setCostDateStart(String costDateStart) {
        this.costDateStart = costDateStart;
    }

    public String getCostDateEnd() {
        return costDateEnd;
    }

    public void setCostDateEnd(String costDateEnd) {
        this.costDateEnd = costDateEnd;
    }

    public String getCostLowAmount() {
        return costLowAmount;
    }

    public void setCostLowAmount(String costLowAmount) {
        this.costLowAmount = costLowAmount;
    }

    public String getCostHighAmount() {
        return costHighAmount;
    }

    public void setCostHighAmount(String costHighAmount) {
        this.costHighAmount = costHighAmount;
    }
}
