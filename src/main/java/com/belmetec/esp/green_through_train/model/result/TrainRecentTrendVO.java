/*
 * Carries a recent-trend chart as parallel lists: daysList labels each day, and receiveList,
 * replyList and tfList give one value per day, all as strings. desList gives one legend entry per
 * drawn line. Nothing here checks that the lists have the same length, so pairing values by index
 * relies on the source sending them aligned.
 */
package com.belmetec.esp.green_through_train.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 直通车近期趋势：日期与每日的反馈、回复、转办数，以及图例说明。
 */
public class TrainRecentTrendVO implements Serializable {
    private List<String> daysList;
    /**
     * Values are strings, so a chart must parse them first; for example, "12" at index 3 is the
     * count for daysList.get(3).
     */
    private List<String> receiveList;
    private List<String> replyList;
    private List<String> tfList;
    /**
     * Legend entries; the list is null until it is set.
     */
    private List<DesListEntity> desList;

    public List<String> getDaysList() {
        return daysList;
    }

    public void setDaysList(List<String> daysList) {
        this.daysList = daysList;
    }

    public List<String> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<String> receiveList) {
        this.receiveList = receiveList;
    }

    public List<String> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<String> replyList) {
        this.replyList = replyList;
    }

    public List<String> getTfList() {
        return tfList;
    }

    public void setTfList(List<String> tfList) {
        this.tfList = tfList;
    }

    public List<DesListEntity> getDesList() {
        return desList;
    }

    public void setDesList(List<DesListEntity> desList) {
        this.desList = desList;
    }

    /**
     * 一条折线的图例：名称与颜色（如 "#FF0000"）。
     */
    public static class DesListEntity implements Serializable {
        private String lineName;
        private String lineColor;

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }
    }
}
