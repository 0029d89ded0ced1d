/*
 * Holds the list query parameters: a team-name search string, a query type and two paging
 * integers.
 */
package com.belmetec.esp.depend.government.visit.model.request;

/**
 * Describe: 调查拜访列表实体类
 *
 */
public class VisitListDTO {
    /**
     * 调研团队名称(搜索)
     */
    private String teamName;
    /**
     * pageNumber, page and queryType are ints, so a request that never sets them carries 0, not an
     * absent value.
     */
    private int pageNumber;

    /**
     * 查询类型
     */
    private int queryType;
    private int page;
    public void setPage(int page) {
        this.page = page;
    }
    public int getPage() {
        return page;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
