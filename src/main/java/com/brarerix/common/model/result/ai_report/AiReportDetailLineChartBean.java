/*
 * Describes a line chart: x-axis labels, a list of y-axis description strings, and one or more
 * lines. Each line has a name, a colour, an optional gradient and a list of points, and each point
 * carries its own colour, value and display text as strings.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;
import java.util.List;

public class AiReportDetailLineChartBean implements Serializable {

    private List<String> lineAbscissaList;
    /**
     * Plain strings, kept apart from the per-point values held inside each line.
     */
    private List<String> lineOrdinateDescList;
    private List<LineBean> lineOrdinateList;


    public List<String> getLineAbscissaList() {
        return lineAbscissaList;
    }

    public List<String> getLineOrdinateDescList() {
        return lineOrdinateDescList;
    }

    public List<LineBean> getLineOrdinateList() {
        return lineOrdinateList;
    }

    public static class LineBean implements Serializable {

        /**
         * lineName : Line 1
         * lineColor : #B7D3FD
         * gradientColor : ["#90DDBD","#68D3A5","#64E7A0"]
         * dataList : [{"color":"#B7D3FD","data":"200","dataDesc":"200"}]
         */

        private String lineColor;
        /**
         * Only lineName and gradientColor have setters, so code can change a line's name and
         * gradient after it is built but not its colour or its points.
         */
        private String lineName;
        private List<String> gradientColor;
        private List<YBean> dataList;

        public String getLineColor() {
            return lineColor;
        }

        public String getLineName() {
            return lineName;
        }

        public List<String> getGradientColor() {
            return gradientColor;
        }

        public List<YBean> getDataList() {
            return dataList;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setGradientColor(List<String> gradientColor) {
            this.gradientColor = gradientColor;
        }

        /**
         * Point values stay strings, so any arithmetic or scaling needs parsing first; data holds
         * the value and dataDesc its description, and the two may differ.
         */
        public static class YBean implements Serializable {
            /**
             * color : #B7D3FD
             * data : 200
             * dataDesc : 200
             */

            /**
             * 颜色
             */
            private String color;

            /**
             * 数值
             */
            private String data;

            /**
             * 数值描述
             */
            private String dataDesc;

            public String getColor() {
                return color;
            }

            public String getData() {
                return data;
            }

            public String getDataDesc() {
                return dataDesc;
            }
        }
    }
}
