/*
 * A Lombok data holder with the same shape as CircleHomeBean, using the same TblCircleVOS row
 * type.
 */
package com.brarerix.esp.circle.searchmoment;

import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;

import java.util.List;

import lombok.Data;

/**
 * 搜索动态结果的一页：data 为动态，pages 为总页数
 */
@Data
public class SearchMomentModel {
    private int pages;
    private List<TblCircleVOS> data;
}
