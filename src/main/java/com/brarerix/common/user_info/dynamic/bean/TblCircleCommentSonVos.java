package com.brarerix.common.user_info.dynamic.bean;

/**
 * 动态评论的回复。
 */
public class TblCircleCommentSonVos {
}
