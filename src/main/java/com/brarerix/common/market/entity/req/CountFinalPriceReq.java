/*
 * Request for computing a combo's final price. It carries comboId, teamId, memberGrade,
 * comboDocument, comboDuration, comboPopulation and the isYun flag as plain fields, with no checks
 * on any of them.
 */
package com.brarerix.common.market.entity.req;

public class CountFinalPriceReq {

    private int comboDocument;
    private int comboDuration;
    /**
     * comboId and teamId are Strings that stay null until set, while every int field defaults to
     * 0.
     */
    private String comboId;
    private int comboPopulation;
    /**
     * isYun is an int, not a boolean, so any integer can be sent. The getter getIsYun() makes the
     * bean property name isYun, whereas GoBuyComboParam's isUseCoin() yields useCoin.
     */
    private int isYun;
    private String teamId;
    private int memberGrade;

    public int getComboDocument() {
        return comboDocument;
    }

    public void setComboDocument(int comboDocument) {
        this.comboDocument = comboDocument;
    }

    public int getComboDuration() {
        return comboDuration;
    }

    public void setComboDuration(int comboDuration) {
        this.comboDuration = comboDuration;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public int getComboPopulation() {
        return comboPopulation;
    }

    public void setComboPopulation(int comboPopulation) {
        this.comboPopulation = comboPopulation;
    }

    public int getIsYun() {
        return isYun;
    }

    public void setIsYun(int isYun) {
        this.isYun = isYun;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(int memberGrade) {
        this.memberGrade = memberGrade;
    }
}
