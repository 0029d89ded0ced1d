/*
 * Holds one row of the stage picker: a stage title, a win-rate label, and a status that
 * SelectChanceLevelActivity derives from the row's position relative to the selected index.
 */
package com.brarerix.crm.chance.chance_select_chance_level;

public class ChanceLevelAdapterBean {
    private String chanceLevelTitle;//商机等级/阶段 title

    /**
     * Stays null for stage names the picker's switch does not list.
     */
    private String winRate;// 赢率

    /**
     * Until notifySetChangeData assigns it, this is 0, which reads as completed.
     */
    private int status;// 0 代表已完成   1 代表进行中  2代表未完成

    public ChanceLevelAdapterBean() {
    }

    public ChanceLevelAdapterBean(String chanceLevelTitle) {
        this.chanceLevelTitle = chanceLevelTitle;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getChanceLevelTitle() {
        return chanceLevelTitle;
    }

    public void setChanceLevelTitle(String chanceLevelTitle) {
        this.chanceLevelTitle = chanceLevelTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
