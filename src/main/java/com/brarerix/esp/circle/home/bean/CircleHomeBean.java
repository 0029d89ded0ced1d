/*
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for both fields.
 */
package com.brarerix.esp.circle.home.bean;

import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;

import java.util.List;

import lombok.Data;

/**
 * 朋友圈推荐列表的一页：data 为动态，pages 为总页数
 */
@Data
public class CircleHomeBean {
    private int pages;
    private List<TblCircleVOS> data;
}
