/*
 * Records one overtime day and its hours, both kept as strings.
 */
package com.brarerix.oa.approval.over_time;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 加班的一天：日期（yyyy-MM-dd）和加班小时数
 */
@Getter
@Setter
public class DaysData implements Serializable {
    private String day;
    private String hours;
}
