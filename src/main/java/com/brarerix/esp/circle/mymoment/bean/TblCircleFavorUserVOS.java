/*
 * A Lombok data holder. Unlike the momentdetail class of the same name, it is not Serializable.
 */
package com.brarerix.esp.circle.mymoment.bean;

import lombok.Data;

/**
 * 给动态列表里一条动态点赞的一个人
 */
@Data
public class TblCircleFavorUserVOS {
    private Long userId;
    private String userName;
    private String userHeadUrl;
}
