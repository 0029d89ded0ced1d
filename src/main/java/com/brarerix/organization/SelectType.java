/*
 * Int codes naming each kind of organization pick, grouped by kind, plus the key string
 * SELECT_TYPE.
 */
package com.brarerix.organization;

public interface SelectType {
    /**
     * 选人
     */
    int SINGLE_TEAM_SINGLE_PERSON = 201;
    int SINGLE_TEAM_MANY_PERSON = 202;
    int SINGLE_TEAM_DEPT_PERSON = 205;
    int MANY_TEAM_SINGLE_PERSON = 206;
    int MANY_TEAM_MANY_PERSON = 207;

    /**
     * 选部门
     */
    int SINGLE_TEAM_SINGLE_DEPT = 203;
    int SINGLE_TEAM_MANY_DEPT = 204;
    int MANY_TEAM_SINGLE_DEPT = 208;
    int MANY_TEAM_MANY_DEPT = 209;

    /**
     * 综合选
     */
    int MANY_TEAM_DEPT_PERSON = 210;

    /**
     * 关联组织选择
     */
    int RELEVANCE_TEAM_SINGLE_PERSON = 211;
    int RELEVANCE_TEAM_MANY_PERSON = 212;

    int RELEVANCE_TEAM_SINGLE_DEPT = 213;
    int RELEVANCE_TEAM_MANY_DEPT = 214;

    int RELEVANCE_TEAM_DEPT_PERSON = 215;


    String SELECT_TYPE = "select_type";
}
