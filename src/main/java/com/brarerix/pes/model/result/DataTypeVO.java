package com.brarerix.pes.model.result;

/**
 * 日期类型: one period type of a report (天, 周, 月, 季度, 半年, 年, 自定义) with its code.
 */
public class DataTypeVO {
    private String periodType;
    private String periodName;

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
