package com.brarerix.common.user_info.dynamic.bean;

import java.util.List;

/**
 * 我的动态的分页结果：动态所属用户和动态列表。
 */
public class MyMomentBeanNew {
    private int pages;
    private DataBean data;

    public int getPages() {
        return pages;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String toUserName;
        private long toUserId;
        private int atUserRelationType;
        private List<TblCircleVOS> tblCircleVOS;

        public String getToUserName() {
            return toUserName;
        }

        public long getToUserId() {
            return toUserId;
        }

        public int getAtUserRelationType() {
            return atUserRelationType;
        }

        public List<TblCircleVOS> getTblCircleVOS() {
            return tblCircleVOS;
        }
    }
}
