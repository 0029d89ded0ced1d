/*
 * Describes an outing request through five text fields, each set one at a time.
 */
package com.brarerix.oa.model.request.approval;

public class AddGoOutDTO extends BaseAddApproveDTO {

    // 开始时间
    private String beginTime;
    // 结束时间
    private String endTime;
    // 外出时间
    private String goOutHours;
    // 外出原因
    private String goOutReason;
    // 展示外出时间
    private String displayGoOutHours;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDisplayGoOutHours(String displayGoOutHours) {
        this.displayGoOutHours = displayGoOutHours;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Both times and the hours are strings, so nothing here parses them or checks that the end
     * follows the start; goOutHours and displayGoOutHours are stored independently of each other.
     */
    public void setGoOutHours(String goOutHours) {
        this.goOutHours = goOutHours;
    }

    public void setGoOutReason(String goOutReason) {
        this.goOutReason = goOutReason;
    }
}
