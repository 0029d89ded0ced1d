package com.belmetec.esp.green_through_train.model;

/**
 * description:筛选选中监听
 */
public interface OnFilterSelectListener<T> {
    /**
     * 筛选选中
     * @param t  筛选对象
     */
    void onFilter(T t);
}
