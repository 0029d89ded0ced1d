/*
 * Holds one message's fields: message id and content, jump type, assess flow, assess id, name and
 * group, joining and executing user, sender, team and creation time. All are read through getters,
 * and there are no setters.
 */
package com.brarerix.esp.model.Result;

public class IntelligencePerformance {

    /**
     * msgId : 1270449520768
     * msgContent : 0
     * jumpType : 17
     * assessFlow : 0
     * assessId : 1207398276780605440
     * assessGroupId : 1217093356696616961
     * joinUser : 1216202060216127489
     * executeUser : 1216202060216127489
     * sendId : 147495137067666432
     * teamId : 1175169008053444610
     * createTime : 2019-12-10 21:33:16.0
     */

    private Long msgId;
    private String msgContent;
    /**
     * jumpType and assessFlow are boxed Integers; a switch on them unboxes them and throws on
     * null, so check first.
     */
    private Integer jumpType;
    private Integer assessFlow;
    private Long assessId;
    private String assessName;
    private Long assessGroupId;
    private Long joinUser;
    private Long executeUser;
    /**
     * sendId is a String while the other ids are Longs, so comparing it with them needs a
     * conversion.
     */
    private String sendId;
    private Long teamId;
    /**
     * The creation time is kept as unparsed text; callers must parse it themselves.
     */
    private String createTime;

    public String getAssessName() {
        return assessName;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public Integer getAssessFlow() {
        return assessFlow;
    }

    public Long getAssessId() {
        return assessId;
    }

    public Long getAssessGroupId() {
        return assessGroupId;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public Long getExecuteUser() {
        return executeUser;
    }

    public String getSendId() {
        return sendId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
