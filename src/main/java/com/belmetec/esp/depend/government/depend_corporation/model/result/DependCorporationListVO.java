/*
 * One page of paired companies: pages is the total page count and records holds the rows of this
 * page. Each RecordsBean holds a company id, name, logo, industry, two addresses, start and end
 * dates and a status, all as plain strings with no parsing done here.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 包联企业分页结果。
 */
public class DependCorporationListVO implements Serializable {
    /**
     * Total page count, 0 when never set; comparing it with the requested page number tells a
     * caller whether more pages remain.
     */
    private int pages;
    /**
     * Null until set, so callers should handle null as well as an empty list.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一家包联企业。status 为 "1" 时正在包联。
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String teamName;
        private String teamLogo;
        private String industryName;
        /**
         * teamAddress and teamBusinessAddress are separate fields and nothing here ties one to the
         * other.
         */
        private String teamAddress;
        private String teamBusinessAddress;
        /**
         * Both dates are kept as the text received; no date format is checked here.
         */
        private String startDate;
        private String endDate;
        /**
         * A String, so compare it with "1" by equals rather than ==; other values are not
         * interpreted here.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getTeamAddress() {
            return teamAddress;
        }

        public void setTeamAddress(String teamAddress) {
            this.teamAddress = teamAddress;
        }

        public String getTeamBusinessAddress() {
            return teamBusinessAddress;
        }

        public void setTeamBusinessAddress(String teamBusinessAddress) {
            this.teamBusinessAddress = teamBusinessAddress;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
