/*
 * Describes one chart row of a list: a type code, a title and help text, and the data for a line,
 * funnel or pie chart. The class implements the adapter library's MultiItemEntity, so the type
 * code also decides which row layout a multi-type adapter uses. Nested beans hold each chart's
 * data. A line chart has x-axis labels, per-line series and axis descriptions, with each series
 * holding value strings and their descriptions. Funnel and pie charts are lists of slices with
 * count, percent, colour and title.
 */
package com.brarerix.esp.model.Result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WorkLatestChartListBean implements MultiItemEntity {

    private int chartTypeCode; // 图表类型编码
    private String chartTitle; // 图表标题
    private String chartHelpDesc; // 图表描述
    private LineChartBean lineChart; // 线图数据类
    private List<FunnelChartBean> funnelChart; // 漏斗图数据类
    private List<PieChartBean> pieChart; // 饼图数据类

    // 列表条目类型即图表类型编码
    @Override
    public int getItemType() {
        // Returning the code unchanged means rows with equal chart codes share one view type in
        // the adapter.
        return chartTypeCode;
    }

    public int getChartTypeCode() {
        return chartTypeCode;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public String getChartHelpDesc() {
        return chartHelpDesc;
    }

    public LineChartBean getLineChart() {
        return lineChart;
    }

    public List<FunnelChartBean> getFunnelChart() {
        return funnelChart;
    }

    public List<PieChartBean> getPieChart() {
        return pieChart;
    }


    // 饼图信息
    public static class PieChartBean {
        /**
         * Count is an int and reads 0 when unset, while percent and colour stay as text, so they
         * are shown or parsed exactly as delivered.
         */
        private int num;
        private String percent;
        private String pieColor;
        private String title;

        public int getNum() {
            return num;
        }

        public String getPercent() {
            return percent;
        }

        public String getPieColor() {
            return pieColor;
        }

        public String getTitle() {
            return title;
        }
    }

    // 漏斗图表信息
    public static class FunnelChartBean {
        /**
         * Same shape as a pie slice, but unlike the other beans here it has setters, so funnel
         * slices can also be built in code.
         */
        private int num;
        private String funnelColor;
        private String percent;
        private String title;

        public String getFunnelColor() {
            return funnelColor;
        }

        public void setFunnel_color(String funnel_color) {
            this.funnelColor = funnel_color;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    // 线图数据
    public static class LineChartBean {
        private List<String> lineAbscissaList;// 时间轴
        /**
         * One entry per plotted line, each with its own name, colour and points.
         */
        private List<OrdinateListBean> lineOrdinateList; // 纵坐标数据列表
        private List<String> lineOrdinateDescList; // 纵坐标轴描述

        public List<String> getLineAbscissaList() {
            return lineAbscissaList;
        }

        public List<String> getLineOrdinateDescList() {
            return lineOrdinateDescList;
        }

        public List<OrdinateListBean> getLineOrdinateList() {
            return lineOrdinateList;
        }
    }

    // 纵坐标数据类
    public static class OrdinateListBean {
        private String lineName; // 折线名称
        private String lineColor; // 折线颜色(区域颜色)
        private List<LineChartDataListBean> dataList;

        public String getLineName() {
            return lineName;
        }

        public String getLineColor() {
            return lineColor;
        }

        public List<LineChartDataListBean> getDataList() {
            return dataList;
        }
    }

    // 线图数据详细信息
    public static class LineChartDataListBean {

        /**
         * The value is a string, so code that plots it has to parse it into a number first.
         */
        private String data; // 数值
        private String dataDesc; // 数值描述

        public String getData() {
            return data;
        }

        public String getDataDesc() {
            return dataDesc;
        }
    }

}
