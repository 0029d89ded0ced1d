/*
 * Holds one tab's title and whether its view uses the message-count layout instead of the red-dot
 * layout; SocialFragment fills these through the setters.
 */
package com.brarerix.esp.ui.social;

public class TabsType {
    private boolean isShowMsgNum;
    private String title;

    public TabsType(String title, boolean isShowMsgNum) {
        this.title = title;
        this.isShowMsgNum = isShowMsgNum;
    }

    public TabsType() {
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isShowMsgNum() {
        return isShowMsgNum;
    }

    public void setShowMsgNum(boolean showMsgNum) {
        isShowMsgNum = showMsgNum;
    }
}
