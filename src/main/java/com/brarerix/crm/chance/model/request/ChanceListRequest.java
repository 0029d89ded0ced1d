/*
 * Gathers the paging values and filter criteria for listing opportunities. These are free-text
 * fields, sets of allowed source, stage and probability values, user id lists, and paired start
 * and end bounds for dates, amounts and creation time. The class only stores what it is given: no
 * bound is compared or checked, and every reference field stays null until its setter runs.
 */
package com.brarerix.crm.chance.model.request;

import java.util.List;

public class ChanceListRequest {
    /**
     * 客户Id
     */
    private String customerId;
    /**
     * 主要联系人
     */
    private String primaryContact;
    private String chanceName;
    /**
     * limit and page are primitives, so a request that never sets them carries 0 for both rather
     * than null, and no lower bound is enforced here.
     */
    private int limit;
    private int page;
    /**
     * A nullable Integer whose allowed values are not defined in this class.
     */
    private Integer menuType;
    /**
     * 团队id
     */
    private String teamId;

    /**
     * 部门id
     */
    private String organizationId;

    /**
     * 商机来源集合
     */
    private List<String> chanceSourceArr;
    /**
     * 销售阶段集合
     */
    private List<String> salesStageArr;
    /**
     * 赢单概率集合
     */
    private List<String> turnoverProbabilityArr;

    /**
     * 预计交易日期开始时间
     */
    private Long expectedSigningStartTime;

    /**
     * 预计交易日期结束时间
     */
    private Long expectedSigningEndTime;

    /**
     * 最后跟进时间开始
     */
    private Long lastFollowStartTime;

    /**
     * 最后跟进时间结束
     */
    private Long lastFollowEndTime;

    /**
     * 下属人员id
     */
    private List<Long> subordinateUserIdArr;

    /**
     * createStartTime：创建开始时间
     */
    private Long createStartTime;

    /**
     * createEndTime：创建结束时间
     */
    private Long createEndTime;

    /**
     * 创建人
     */
    private List<Long> createByList;

    /**
     * Lower and upper bounds of the estimated-amount filter, kept as Strings like
     * ChanceBean.estimatedSalesAmount and not parsed or ordered here.
     */
    private String estimatedSalesStartAmount;

    private String estimatedSalesEndAmount;

    /**
     * 负责人
     */
    private List<Long> chanceBelongtoList;

    public void setEstimatedSalesStartAmount(String estimatedSalesStartAmount) {
        this.estimatedSalesStartAmount = estimatedSalesStartAmount;
    }

    public void setEstimatedSalesEndAmount(String estimatedSalesEndAmount) {
        this.estimatedSalesEndAmount = estimatedSalesEndAmount;
    }

    /**
     * Owner filter, held as Long user ids in the same form as createByList.
     */
    public void setChanceBelongtoList(List<Long> chanceBelongtoList) {
        this.chanceBelongtoList = chanceBelongtoList;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public String getChanceName() {
        return chanceName;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * The list getters return the stored list itself, so changes made through the returned
     * reference show up in this request.
     */
    public List<String> getChanceSourceArr() {
        return chanceSourceArr;
    }

    public void setChanceSourceArr(List<String> chanceSourceArr) {
        this.chanceSourceArr = chanceSourceArr;
    }

    /**
     * Stages and probabilities are filtered as String lists even though ChanceBean stores
     * salesStage and turnoverProbability as Integer, so these values are supplied as text here.
     */
    public List<String> getSalesStageArr() {
        return salesStageArr;
    }

    public void setSalesStageArr(List<String> salesStageArr) {
        this.salesStageArr = salesStageArr;
    }

    public List<String> getTurnoverProbabilityArr() {
        return turnoverProbabilityArr;
    }

    public void setTurnoverProbabilityArr(List<String> turnoverProbabilityArr) {
        this.turnoverProbabilityArr = turnoverProbabilityArr;
    }

    /**
     * Time ranges are pairs of nullable Long bounds; either end may be left null, and nothing here
     * checks that the start comes before the end.
     */
    public Long getExpectedSigningEndTime() {
        return expectedSigningEndTime;
    }

    public void setExpectedSigningEndTime(Long expectedSigningEndTime) {
        this.expectedSigningEndTime = expectedSigningEndTime;
    }

    public Long getExpectedSigningStartTime() {
        return expectedSigningStartTime;
    }

    public void setExpectedSigningStartTime(Long expectedSigningStartTime) {
        this.expectedSigningStartTime = expectedSigningStartTime;
    }

    public Long getLastFollowEndTime() {
        return lastFollowEndTime;
    }

    public void setLastFollowEndTime(Long lastFollowEndTime) {
        this.lastFollowEndTime = lastFollowEndTime;
    }

    public Long getLastFollowStartTime() {
        return lastFollowStartTime;
    }

    public void setLastFollowStartTime(Long lastFollowStartTime) {
        this.lastFollowStartTime = lastFollowStartTime;
    }

    /**
     * User filters are lists of Long ids, unlike customerId, teamId and organizationId, which are
     * Strings in this class.
     */
    public void setSubordinateUserIdArr(List<Long> subordinateUserIdArr) {
        this.subordinateUserIdArr = subordinateUserIdArr;
    }

    public void setCreateStartTime(Long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(Long createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setCreateByList(List<Long> createByList) {
        this.createByList = createByList;
    }
}
