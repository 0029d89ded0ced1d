/*
 * Holds one page of the visit list: the pages and total counts plus the list of VisitBean rows.
 * The outer class has only getters, so its fields are filled by reflection-based mapping or stay 0
 * and null, while each VisitBean also has setters and can be built or changed in code. Each row
 * carries creator details, start, end and creation times as strings, the like and all-read flags,
 * a read count and the team name.
 */
package com.belmetec.esp.depend.government.visit.model.result;

import java.util.List;

/**
 * Describe: 调查拜访
 *
 */
public class VisitListVO {
    /**
     * pages and total default to 0, so an empty result and an unfilled object look the same here.
     */
    private int pages;

    private int total;

    /**
     * Stays null, not an empty list, when never filled, so iterating it without a check throws.
     */
    private List<VisitBean> list;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<VisitBean> getList() {
        return list;
    }

    public static class VisitBean {


        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * 创建人头像
         */
        private String createByHeadUrl;

        /**
         * 创建人
         */
        private String createByName;

        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 开始时间
         */
        private String investigationsBeginTime;
        /**
         * 结束时间
         */
        private String investigationsEndTime;
        /**
         * 是否点赞
         */
        private boolean isLike;
        /**
         * 是否全部已读  true为全部已读
         */
        private boolean isRead;
        /**
         * 已读数量
         */
        private int readUserNumber;

        //调查拜访团队名称
        private String investigationsTeamName;


        public String getCreateByHeadUrl() {
            return createByHeadUrl;
        }

        public void setCreateByHeadUrl(String createByHeadUrl) {
            this.createByHeadUrl = createByHeadUrl;
        }

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInvestigationsBeginTime() {
            return investigationsBeginTime;
        }

        public void setInvestigationsBeginTime(String investigationsBeginTime) {
            this.investigationsBeginTime = investigationsBeginTime;
        }

        public String getInvestigationsEndTime() {
            return investigationsEndTime;
        }

        public void setInvestigationsEndTime(String investigationsEndTime) {
            this.investigationsEndTime = investigationsEndTime;
        }

        public boolean isLike() {
            return isLike;
        }

        /**
         * The setter takes like without the is prefix and writes the isLike field; setRead below
         * follows the same pattern.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        /**
         * isRead is true only when everyone has read the visit; readUserNumber gives the count, so
         * a row can show progress while isRead is still false.
         */
        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public int getReadUserNumber() {
            return readUserNumber;
        }

        public void setReadUserNumber(int readUserNumber) {
            this.readUserNumber = readUserNumber;
        }

        public String getInvestigationsTeamName() {
            return investigationsTeamName;
        }

        public void setInvestigationsTeamName(String investigationsTeamName) {
            this.investigationsTeamName = investigationsTeamName;
        }
    }
}
