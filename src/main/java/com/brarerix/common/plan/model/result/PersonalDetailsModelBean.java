/*
 * Carries one person's sales detail for display: creator text, name, avatar URL, order count,
 * target and finished performance, target period, creation time and a source string. Most fields
 * have a getter and setter; target performance, finished performance and the source string have
 * only getters, so callers cannot assign them through this class's methods.
 */
package com.brarerix.common.plan.model.result;

public class PersonalDetailsModelBean {
    private String createByDesc;
    private String userName;
    private String userHeadUrl;
    /**
     * Primitive int, so an order count that was never set reads as 0 rather than null.
     */
    private int orderQuantity;
    /**
     * Performance figures are kept as text, so any sum or comparison needs parsing by the caller
     * first.
     */
    private String targetPerformance;
    private String finishPerformance;
    private String targetPeriod;
    private String createTime;

    /**
     * Reads the field declared just below; Java lets a method body use a field declared later in
     * the class.
     */
    public String getSourceStr() {
        return sourceStr;
    }

    private String sourceStr;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public void setCreateByDesc(String createByDesc) {
        this.createByDesc = createByDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getTargetPerformance() {
        return targetPerformance;
    }

    public String getFinishPerformance() {
        return finishPerformance;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public void setTargetPeriod(String targetPeriod) {
        this.targetPeriod = targetPeriod;
    }
}
