/*
 * Request body for a friend application, with accessors generated by Lombok @Data.
 */
package com.brarerix.esp.message.social_request;

import lombok.Data;

/**
 * 申请加好友：申请人 createBy（及其团队 teamId、teamName），对方 toUserId、toTeamId，附言 remarks
 */
@Data
public class SocialRequestParam {
    /**
     * A plain int, so it is sent as 0 when never set.
     */
    private int appType;
    private Long createBy;
    private Long teamId;
    private String teamName;
    private Long toUserId;
    private Long toTeamId;
    private String remarks;
}
