/*
 * Serializable page of field sign-in records: totalPages for paging, plus this page's records as
 * DataBean items with creator, place, read state and like and comment counts.
 */
package com.brarerix.oa.model.result.sign_in_field;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 外勤签到列表一页
 */
@Getter
@Setter
public class SignInFieldListVO implements Serializable {
    /**
     * Total page count sent with this page, which the caller can compare with the current page
     * number to tell whether more pages exist.
     */
    private int totalPages;
    private List<DataBean> data;

    /**
     * 一条外勤签到
     */
    @Getter
    @Setter
    public static class DataBean implements Serializable {
        private String id;
        private String createBy;
        private String createName;
        private String createHeadUrl;
        private String createTime;
        /**
         * 签到地点
         */
        private String legworkSite;
        /**
         * 0 未读、1 部分已读、2 全部已读
         */
        private int readType;
        private int readNumber;
        /**
         * 当前用户：0 未读、1 已读
         */
        private int isRead;
        /**
         * 当前用户：1 已点赞
         */
        private int isLaud;
        private int likeNumber;
        private int commentNumber;
    }
}
