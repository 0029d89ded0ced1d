package com.brarerix.common.relevance_team;

/**
 * 展示下级类型
 */
public interface SubordinateType {

    /**
     * 展示全部
     */
    Integer SHOW_ALL = 0;

    /**
     * 展示部分
     */
    Integer SHOW_PART = 1;

    /**
     * 不展示
     */
    Integer SHOW_NO = 2;

}
