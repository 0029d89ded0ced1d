package com.brarerix.hrm.model.recruit;

/**
 * 企业招聘职务分页结果（调用方未读取字段）。
 */
public class PositionManagementVO {

}
