/*
 * A Lombok data holder whose fields are all Serializable types, so it can be put into an Intent.
 */
package com.brarerix.esp.circle.momentdetail;

import java.io.Serializable;

import lombok.Data;

/**
 * 给一条动态点赞的一个人
 */
@Data
public class TblCircleFavorUserVOS implements Serializable {
    private Long userId;
    private String userName;
    private String userHeadUrl;
}
