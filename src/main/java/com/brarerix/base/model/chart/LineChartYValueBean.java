/*
 * One chart point: its value as a string plus a description, both read-only.
 */
package com.brarerix.base.model.chart;

public class LineChartYValueBean {
    private String data;
    private String dataDesc;

    public String getData() {
        return data;
    }

    public String getDataDesc() {
        return dataDesc;
    }

}
