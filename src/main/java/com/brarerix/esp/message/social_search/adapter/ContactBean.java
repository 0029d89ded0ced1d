/*
 * One decoded keyword search result row, with accessors generated by Lombok.
 */
package com.brarerix.esp.message.social_search.adapter;

import lombok.Data;

/**
 * 人脉搜索结果的一行。isEmployeeJobShow 为 0 时不显示职位；friendsStatus 为 null 时还不是好友、也没有申请。
 */
@Data
public class ContactBean {
    private Long userId;
    private Long teamId;
    private String userName;
    private String userHeadUrl;
    private String employeeJob;
    /**
     * A plain int, so an absent value decodes as 0 and the job title stays hidden.
     */
    private int isEmployeeJobShow;
    private String teamName;
    private String industryName;
    private Integer friendsStatus;
}
