/*
 * Integer codes 0 to 7 for global search categories, declared in an interface so that every field
 * is implicitly a public static final constant.
 */
package com.brarerix.esp.global_search;

public interface GlobalSearchType {
    //搜索全部
    int SEARCH_QUERY_ALL = 0;
    //搜索联系人
    int SEARCH_QUERY_CONTACTS = 1;
    //搜索群聊和群成员
    int SEARCH_QUERY_GROUP_AND_GROUP_MEMBER = 2;
    //搜索部门
    int SEARCH_QUERY_DEPORTMENT = 3;
    //搜索功能模块
    int SEARCH_QUERY_FUNCTION_MODULE = 4;
    //搜索简报
    int SEARCH_QUERY_ANNOUNCEMENT = 5;
    //搜索机构
    int SEARCH_QUERY_INSTITUTION = 6;
    int SEARCH_QUERY_CULTURE = 7;

}
