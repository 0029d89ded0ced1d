/*
 * Combines three overall counts with one page of per-unit statistics. The outer class holds
 * unitNum, peopleNum and teamNum plus a PageVO. PageVO holds the page count and a list of
 * DataListBean rows. Each DataListBean repeats the people and team counts for one unit, together
 * with project, service and completion counts. Nothing here computes totals, so the outer counts
 * and the row counts are whatever was set, and they are not checked against each other.
 */
package com.belmetec.esp.common.services_commissioner.total;

import java.io.Serializable;
import java.util.List;

/**
 * 服务专员统计与分页列表。
 */
public class ServicesCommissionerListVO implements Serializable {
    private int unitNum;
    private int peopleNum;
    private int teamNum;
    /**
     * Null until setPage is called. Readers reach the rows through getPage().getList(), so both
     * levels need null checks.
     */
    private PageVO page;

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public PageVO getPage() {
        return page;
    }

    public void setPage(PageVO page) {
        this.page = page;
    }

    /**
     * Its row list is named list, like MineCompanyListVO, rather than records as in
     * SelectManyCompanyVO, so readers must call getList.
     */
    public static class PageVO implements Serializable {
        private int pages;
        private List<DataListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<DataListBean> getList() {
            return list;
        }

        public void setList(List<DataListBean> list) {
            this.list = list;
        }
    }

    /**
     * 一个单位的服务统计。
     */
    public static class DataListBean implements Serializable {
        private String teamId;
        private String teamName;
        private int peopleNum;
        private int teamNum;
        private int projectNum;
        private int serviceNum;
        /**
         * Every count here is an int defaulting to 0, so a missing value and a real zero look the
         * same.
         */
        private int completeNum;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(int teamNum) {
            this.teamNum = teamNum;
        }

        public int getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(int projectNum) {
            this.projectNum = projectNum;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(int serviceNum) {
            this.serviceNum = serviceNum;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }
    }
}
