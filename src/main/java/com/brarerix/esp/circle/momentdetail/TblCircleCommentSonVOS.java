/*
 * A plain Lombok data holder. Every field is a primitive or a String, so Java serialization covers
 * it with no extra code.
 */
package com.brarerix.esp.circle.momentdetail;

import java.io.Serializable;

import lombok.Data;

/**
 * 一条子评论（对评论的回复）。Serializable：随评论一起放进 Intent。
 */
@Data
public class TblCircleCommentSonVOS implements Serializable {
    private long id;
    private String tblCircleCommentContent;
    private long createBy;
    private String userName;
    private String userHeadUrl;
    private String shortDateTime;
}
