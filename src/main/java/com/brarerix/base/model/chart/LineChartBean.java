/*
 * Data for a line chart: x-axis labels, y-axis descriptions and one entry per plotted line, each
 * with its own values. All fields are read-only.
 */
package com.brarerix.base.model.chart;

import java.util.List;

public class LineChartBean {

    private List<String> lineAbscissaList;
    private List<String> lineOrdinateDescList;
    private List<LineChartOrdinateBean> lineOrdinateList;

    public List<String> getLineAbscissaList() {
        return lineAbscissaList;
    }

    public List<String> getLineOrdinateDescList() {
        return lineOrdinateDescList;
    }

    public List<LineChartOrdinateBean> getLineOrdinateList() {
        return lineOrdinateList;
    }

}
