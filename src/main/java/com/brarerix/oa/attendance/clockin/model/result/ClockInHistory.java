/*
 * Plain serializable holder of a list of rest-day strings and a list of per-day entries, each with
 * a code, a status text and a ymd string; nothing is computed, and values are stored and returned
 * as given.
 */
package com.brarerix.oa.attendance.clockin.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 员工年月份打卡信息
 */

public class ClockInHistory implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 4849168757040047018L;
    private List<String> restHoliday;
    private List<HistoryPunchCardListVosBean> historyPunchCardListVos;

    public List<HistoryPunchCardListVosBean> getHistoryPunchCardListVos() {
        return historyPunchCardListVos;
    }

    public void setHistoryPunchCardListVos(List<HistoryPunchCardListVosBean> historyPunchCardListVos) {
        this.historyPunchCardListVos = historyPunchCardListVos;
    }

    public List<String> getRestHoliday() {
        return restHoliday;
    }

    public void setRestHoliday(List<String> restHoliday) {
        this.restHoliday = restHoliday;
    }

    public static class HistoryPunchCardListVosBean implements Serializable{

        private static final long serialVersionUID = 5536047320810406777L;

        /**
         * Stored boxed but set and read through int accessors, so setCode always stores a non-null
         * value.
         */
        private Integer code;
        private String codeStatus;
        private String ymd;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCodeStatus() {
            return codeStatus;
        }

        public void setCodeStatus(String codeStatus) {
            this.codeStatus = codeStatus;
        }

        public String getYmd() {
            return ymd;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }
    }
}
