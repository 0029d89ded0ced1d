/*
 * Group kind codes: ordinary 0, department 1, company 2.
 */
package com.brarerix.oa.chat;

public interface GroupType {
    /**
     * 普通群
     */
    int COMMON_GROUP = 0;

    /**
     * 部门群组
     */
    int DEPT_GROUP = 1;

    /**
     * 公司群组
     */
    int COMPANY_GROUP = 2;
}
