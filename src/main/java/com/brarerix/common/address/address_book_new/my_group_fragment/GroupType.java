/*
 * Integer codes for the three group kinds: common, department and organization.
 */
package com.brarerix.common.address.address_book_new.my_group_fragment;

public interface GroupType {

    //普通群
    int COMMON_GROUP = 0;

    //部门群
    int DEPT_GROUP = 1;

    //机构群
    int COMPANY_GROUP = 2;

}
