package com.brarerix.hrm.model;

/**
 * 职务分页结果（职务列表的回调类型，调用方未读取字段）。
 */
public class PageEmployJobVO {

}
