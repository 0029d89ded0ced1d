/*
 * Holds the favorites API endpoints as constants, each built by appending an action name to one
 * shared base URI.
 */
package com.brarerix.esp.ui.mine.collects;

public class CollectUrl {
    private static final String COLLECT_BASE_URI = "https://api.collect.example/api-plug/v1/base/favorite/";

    /**
     *  查询收藏列表
     */
    public static final String COLLECT_LIST = COLLECT_BASE_URI + "queryFavoriteList";

    /**
     *  删除收藏
     */
    public static final String REMOVE_COLLECT = COLLECT_BASE_URI + "removeCollect";
}
