/*
 * Collects paging values and filters for listing contracts: a name, an opportunity id, a team, a
 * type, a creation-time range, an amount range and two user lists. The class declares only setters
 * and stores each value as given, without checks.
 */
package com.brarerix.crm.chance.model.request;

import java.util.List;

public class OrderListRequest {
    /**
     * 合同名称
     */
    private String orderName;
    /**
     * 商机ID
     */
    private String chanceId;
    /**
     * 团队ID
     */
    private Long teamId;
    /**
     * 页码
     */
    private int pageNum;
    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 合同类型
     */
    private Integer type;

    /**
     * 合同开始创建时间
     */
    private Long createStartTime;

    /**
     *  合同结束创建时间
     */
    private Long createEndTime;

    /**
     * 合同金额范围
     */
    private String orderTotalPrice;

    /**
     * 参与人
     */
    private List<String> joinUserList;

    /**
     * 创建人
     */
    private List<String> createByList;

    /**
     * teamId is a Long here, while the opportunity requests and TaskBean keep teamId as a String.
     */
    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    /**
     * pageNum and pageSize are ints and default to 0 when they are never set.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCreateByList(List<String> createByList) {
        this.createByList = createByList;
    }

    public void setJoinUserList(List<String> joinUserList) {
        this.joinUserList = joinUserList;
    }

    /**
     * The amount range arrives as one String rather than as two bounds, and its format is not
     * parsed here.
     */
    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setCreateStartTime(Long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(Long createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
