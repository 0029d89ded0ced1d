/*
 * Describes a bar chart: x-axis labels, y-axis values, a name, and a list of child bar charts of
 * this same type, so charts can nest. Each y-axis value keeps its number and display text as
 * strings, plus a solid colour and an optional gradient.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiReportDetailBarChartBean implements Serializable {

    private List<String> lineAbscissaList;
    private List<LineBean> lineOrdinateList;
    private String name;

    /**
     * This recursive list starts empty, while the two axis lists start null until their setters
     * run.
     */
    private List<AiReportDetailBarChartBean> histogramList = new ArrayList<>(); // 设置初始值避免判空

    public List<String> getLineAbscissaList() {
        return lineAbscissaList;
    }

    public List<LineBean> getLineOrdinateList() {
        return lineOrdinateList;
    }

    public List<AiReportDetailBarChartBean> getHistogramList() {
        return histogramList;
    }

    /**
     * Takes this class's own LineBean, not AiReportDetailLineChartBean.LineBean, and stores the
     * reference as given.
     */
    public void setLineOrdinateList(List<LineBean> lineOrdinateList) {
        this.lineOrdinateList = lineOrdinateList;
    }

    public void setLineAbscissaList(List<String> lineAbscissaList) {
        this.lineAbscissaList = lineAbscissaList;
    }

    public String getName() {
        return name;
    }

    /**
     * data : 17699340
     * color : #B7D3FD
     * dataDesc : 17699340
     */
    public static class LineBean implements Serializable {
        /**
         * 数值
         */
        private String data;

        /**
         * 数值描述
         */
        private String dataDesc;

        /**
         * 颜色
         */
        private String color;

        /**
         * 渐变颜色
         */
        private List<String> gradientColor;

        public String getColor() {
            return color;
        }

        public String getData() {
            return data;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        public List<String> getGradientColor() {
            return gradientColor;
        }
    }
}
