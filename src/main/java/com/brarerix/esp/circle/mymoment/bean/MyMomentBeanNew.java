/*
 * Unlike the other page results, data is a single nested object, not a list. The rows sit in
 * data.tblCircleVOS beside the user's profile.
 */
package com.brarerix.esp.circle.mymoment.bean;

import java.util.List;

import lombok.Data;

/**
 * 某个用户的动态（相册）的一页：data 为这个用户的资料、当前用户与他的关系和这一页的动态，pages 为总页数
 */
@Data
public class MyMomentBeanNew {
    private int pages;
    private DataBean data;

    /**
     * It is static, so it can be created without a MyMomentBeanNew instance.
     */
    @Data
    public static class DataBean {
        private Long teamId;
        private Long toUserId;
        private String toUserName;
        private String toUserHead;
        private String toEmployeeJob;
        private String teamName;
        /**
         * 当前用户与这个用户的关系（关注、好友……）
         */
        private int atUserRelationType;
        private List<TblCircleVOS> tblCircleVOS;
    }
}
