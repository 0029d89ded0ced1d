package com.brarerix.esp.circle.momentdetail.fragment.comment;

/**
 * Function：评论Bean
 */
public class CommentBean {
}
