/*
 * Holds one contact row as decoded from a contact list response; Lombok @Data generates its
 * accessors, equals and hashCode.
 */
package com.brarerix.esp.message.social_connections;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一个人脉（推荐、附近、精准搜索的一行）。friendsStatus 为好友状态，null 为还不是好友、也没有申请。
 * Serializable：作为 "request_friend" 放进 Intent 交给加好友页。
 */
@Data
public class ConstactsRecommendBean implements Serializable {
    private Long id;
    private Long userId;
    private Long teamId;
    private String userName;
    private String userHeadUrl;
    private String phone;
    private String employeeJob;
    private String teamName;
    private String industryName;
    private List<String> labelList;
    /**
     * A boxed Integer so that an absent status stays null, the not-friends, no-request case.
     */
    private Integer friendsStatus;
}
