/*
 * Holds the second-level drill-down response for service specialists: team-wide totals plus a
 * paged list of per-specialist rows. The fields have only getters, so they are filled when the
 * presenter parses the response into this type. The activity reads page.pages to decide whether
 * more pages can be loaded, and reads page.list to fill its rows.
 */
package com.belmetec.esp.common.services_commissioner.single_department;

import java.util.List;

/**
 * 数据下钻-服务专员信息列表实体类
 */

public class ServicesCommissionerInfoListVO {

    ///////////////////////----------[ 字段定义 ]----------///////////////////////

    private int peopleNum; // 人数
    private int teamNum; // 团队数
    private int projectNum; // 项目数

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public PageVO getPage() {
        return page;
    }

    /**
     * May be absent in a response; the activity ignores the whole response when it is null.
     */
    private PageVO page;

    public static class PageVO {

        private int page;
        private int limit;
        /**
         * Total page count; the activity keeps load-more enabled only while its current page
         * number is below this.
         */
        private int pages;
        private int total;

        public int getPage() {
            return page;
        }

        public int getLimit() {
            return limit;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        private List<ListBean> list;
    }

    public static class ListBean {

        private int projectNum;
        /**
         * Item count shown in the matters column; zero blocks navigation to the matters list.
         */
        private int serviceNum;
        private int teamNum;
        private int completeNum;
        private String userId;
        private String userName;
        private String userHeadUrl;
        private String orgName;

        public int getProjectNum() {
            return projectNum;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getOrgName() {
            return orgName;
        }
    }

}
