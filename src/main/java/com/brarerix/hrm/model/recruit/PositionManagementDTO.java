package com.brarerix.hrm.model.recruit;

/**
 * 企业招聘职务分页查询（调用方未设置字段）。
 */
public class PositionManagementDTO {

}
