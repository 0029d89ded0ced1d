/*
 * One report card pairing a label with a count; Lombok supplies both constructors and the
 * accessors.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 报表里的一张人数卡片：名称与人数。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResultAnalyze {
    private String key;
    private int value;
}
