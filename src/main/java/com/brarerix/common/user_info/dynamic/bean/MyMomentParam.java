package com.brarerix.common.user_info.dynamic.bean;

/**
 * 我的动态的分页条件；请求体中分页字段为 size 和 current。
 */
public class MyMomentParam {
    private int pageNum;
    private int pageSize;
    private int size;
    private int current;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
