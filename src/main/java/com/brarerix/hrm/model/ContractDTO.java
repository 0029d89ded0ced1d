package com.brarerix.hrm.model;

/**
 * 合同保存、终止、续签的请求（职务页的合同操作）。调用方未设置字段。
 */
public class ContractDTO {

}
