/*
 * Holds one page of company dynamic reminders: total, page, limit and pages describe paging, and
 * list holds the entries. In the sample, total 73 with limit 10 gives pages 8, since 73 / 10
 * rounds up to 8. Each ListBean has getters for every field but setters only for teamName,
 * companyInformationId and isRead, so those three are the only ones callers can change after
 * loading, for example marking an entry read.
 */
package com.brarerix.common.model.result.firm;

import java.util.List;

public class FirmDynamicRemindVO {

    /**
     * total : 73
     * list : [{"createTime":"2019-10-18 15:12:05","menuId":"1185027282923679760","menuChildDescribe":"111","menuChildId":"1","isRead":0,"menuChildTitle":"111","isAttestation":0,"teamName":"旺铺版本","companyInformationId":1185093051899727872,"firmId":"1185092163956805632","teamId":"1175544085771685888","productId":"11"}]
     * pages : 8
     * page : 1
     * limit : 10
     */

    private int total;
    private int page;
    private int limit;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Most ids here are Strings, but companyInformationId is a primitive long, so a missing value
     * reads 0, and ids of the two kinds must be converted before comparing.
     */
    public static class ListBean {
        /**
         * createTime : 2019-10-18 15:12:05
         * menuId : 1185027282923679760
         * menuChildDescribe : 111
         * menuChildId : 1
         * isRead : 0
         * menuChildTitle : 111
         * isAttestation : 0
         * teamName : 旺铺版本
         * companyInformationId : 1185093051899727872
         * firmId : 1185092163956805632
         * teamId : 1175544085771685888
         * productId : 11
         */

        private String createTime;
        private String menuId;
        private String menuChildDescribe;
        private String menuChildId;
        /**
         * isRead and isAttestation are int flags, 0 in the sample; as primitives they also read 0
         * when absent, so absence looks the same as that value.
         */
        private int isRead;

        /**
         * teamLogo and absolutePath do not appear in the sample and read null when the response
         * leaves them out.
         */
        private String teamLogo;
        private String menuChildTitle;
        private int isAttestation;
        private String absolutePath;
        private String teamName;
        private long companyInformationId;
        private String firmId;
        private String teamId;
        private String productId;

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public long getCompanyInformationId() {
            return companyInformationId;
        }

        public void setCompanyInformationId(long companyInformationId) {
            this.companyInformationId = companyInformationId;
        }

        public String getMenuChildDescribe() {
            return menuChildDescribe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMenuChildId() {
            return menuChildId;
        }

        public String getMenuChildTitle() {
            return menuChildTitle;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getFirmId() {
            return firmId;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Only assigns this object's field; nothing else is updated by the call.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsAttestation() {
            return isAttestation;
        }

        public String getProductId() {
            return productId;
        }

        public String getMenuId() {
            return menuId;
        }

    }
}
