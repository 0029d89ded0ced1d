/*
 * One plotted line: its name, its color kept as a string, and its list of points, each point a
 * value with a description.
 */
package com.brarerix.base.model.chart;

import java.util.List;

public class LineChartOrdinateBean {
    private String lineName;
    private String lineColor;
    private List<LineChartYValueBean> dataList;

    public String getLineName() {
        return lineName;
    }

    public String getLineColor() {
        return lineColor;
    }

    public List<LineChartYValueBean> getDataList() {
        return dataList;
    }

}
