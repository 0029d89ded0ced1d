/*
 * Mutable holder that pairs a time string with its visitor entries and a tab index, using plain
 * getters and setters.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

public class VisitorsVO {
    private String time;
    private List<VisitorsChildListVO> childList;
    /**
     * Plain int, so it reads 0 until setCurrentTab is called.
     */
    private int currentTab;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<VisitorsChildListVO> getChildList() {
        return childList;
    }

    public void setChildList(List<VisitorsChildListVO> childList) {
        this.childList = childList;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
}
