/*
 * Serializable, read-only notification record: Lombok generates getters only, and all time values,
 * including turnOnTime and finalEditTime, are kept as strings.
 */
package com.brarerix.esp.model.Result;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class UserNotificationBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private int timeType;
    private int days;
    private String createBy;
    private String createTime;
    private String turnOnTime;
    private String finalEditTime;
    private String updateBy;
    private String updateTime;

}
