package com.velvalor;

/**
 * The codes are boxed Integers above the small-value cache, so compare them with equals and not
 * ==.
 */
public interface JoinType {

    //部门
    Integer DEPT = 10001;
    //从属协作企业
    Integer SUBORDINATE = 10002;
    //上级协作企业
    Integer SUPERIOR = 10003;
    //协作企业
    Integer SYNERGY = 10004;
}
