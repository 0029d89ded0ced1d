/*
 * Same fields as the momentdetail reply class, but it is not Serializable, so it cannot go into an
 * Intent that way.
 */
package com.brarerix.esp.circle.mymoment.bean;

import lombok.Data;

/**
 * 动态列表里一条评论下的子评论（对评论的回复）
 */
@Data
public class TblCircleCommentSonVos {
    private long id;
    private String tblCircleCommentContent;
    private long createBy;
    private String userName;
    private String userHeadUrl;
    private String shortDateTime;
}
