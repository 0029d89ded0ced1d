package com.brarerix.hrm.model.recruit;

/**
 * 根据父级id获取(行业)子集分类 入参
 */
public class SelectIndustryDTO {
}
