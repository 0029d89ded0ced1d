/*
 * Holds sales-funnel figures in three parts: an overall total, a list of current stage rows and a
 * history list of stage rows. Each row pairs a stage number and description with probability
 * amount, estimated sales amount, chance count and conversion rate, all kept as strings. TotalBean
 * stores salesStage as a String, while both list types use int. In the sample, the total row
 * carries stage 0 for all stages together. The sample history list runs to stage 5, while the
 * current list stops at stage 4; the classes themselves set no limit on either list.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * Top-level holder whose three fields are independent; nothing here checks that the total matches
 * the sum of the list rows.
 */
public class StatisticsSaleFunnelVO {


    /**
     * total : {"salesStage":0,"salesStageDesc":"所有销售阶段汇总","probabilityAmount":"0.00","estimatedSalesAmount":"0.00","chanceNum":"0","conversionRate":"0.00"}
     * list : [{"salesStage":1,"salesStageDesc":"需求分析","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":2,"salesStageDesc":"建立信任","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":3,"salesStageDesc":"提供方案","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":4,"salesStageDesc":"商务谈判","probabilityAmount":"0.00","estimatedSalesAmount":"0.00","chanceNum":"0","conversionRate":"0.00%"}]
     * historyList : [{"salesStage":1,"salesStageDesc":"需求分析","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":2,"salesStageDesc":"建立信任","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":3,"salesStageDesc":"提供方案","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":4,"salesStageDesc":"商务谈判","probabilityAmount":"0.00","estimatedSalesAmount":"0.00","chanceNum":"0","conversionRate":"0.00%"},{"salesStage":5,"salesStageDesc":"签订合同","probabilityAmount":"0","estimatedSalesAmount":"0","chanceNum":"0","conversionRate":"0.00%"}]
     */

    private TotalBean total;
    /**
     * History rows use HistoryListBean, a type with the same fields as ListBean but distinct from
     * it, so a history list cannot be passed where a List<ListBean> is expected.
     */
    private List<HistoryListBean> historyList;
    /**
     * Current stage rows; the sample holds stages 1 through 4 in ascending order, though the class
     * does not enforce any order.
     */
    private List<ListBean> list;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary over all stages; salesStage is a String here, so comparing it with the int stages of
     * the list rows needs a conversion, e.g. "0" against 0.
     */
    public static class TotalBean {
        /**
         * salesStage : 0
         * salesStageDesc : 所有销售阶段汇总
         * probabilityAmount : 0.00
         * estimatedSalesAmount : 0.00
         * chanceNum : 0
         * conversionRate : 0.00
         */

        private String salesStage;
        private String salesStageDesc;
        private String probabilityAmount;
        private String estimatedSalesAmount;
        private String chanceNum;
        /**
         * The sample total shows conversionRate without a percent sign ("0.00" against the rows'
         * "0.00%"), so code that formats both cannot assume the same suffix.
         */
        private String conversionRate;

        public String getSalesStage() {
            return salesStage;
        }

        public void setSalesStage(String salesStage) {
            this.salesStage = salesStage;
        }

        public String getSalesStageDesc() {
            return salesStageDesc;
        }

        public void setSalesStageDesc(String salesStageDesc) {
            this.salesStageDesc = salesStageDesc;
        }

        public String getProbabilityAmount() {
            return probabilityAmount;
        }

        public void setProbabilityAmount(String probabilityAmount) {
            this.probabilityAmount = probabilityAmount;
        }

        public String getEstimatedSalesAmount() {
            return estimatedSalesAmount;
        }

        public void setEstimatedSalesAmount(String estimatedSalesAmount) {
            this.estimatedSalesAmount = estimatedSalesAmount;
        }

        public String getChanceNum() {
            return chanceNum;
        }

        public void setChanceNum(String chanceNum) {
            this.chanceNum = chanceNum;
        }

        public String getConversionRate() {
            return conversionRate;
        }

        public void setConversionRate(String conversionRate) {
            this.conversionRate = conversionRate;
        }
    }

    /**
     * One stage in the history list; salesStage is an int, so an absent stage reads as 0, the same
     * value the sample total uses for all stages.
     */
    public static class HistoryListBean {
        /**
         * salesStage : 1
         * salesStageDesc : 需求分析
         * probabilityAmount : 0
         * estimatedSalesAmount : 0
         * chanceNum : 0
         * conversionRate : 0.00%
         */

        private int salesStage;
        private String salesStageDesc;
        private String probabilityAmount;
        private String estimatedSalesAmount;
        /**
         * chanceNum is a string count, "0" in the sample, not an int like salesStage.
         */
        private String chanceNum;
        private String conversionRate;

        public int getSalesStage() {
            return salesStage;
        }

        public void setSalesStage(int salesStage) {
            this.salesStage = salesStage;
        }

        public String getSalesStageDesc() {
            return salesStageDesc;
        }

        public void setSalesStageDesc(String salesStageDesc) {
            this.salesStageDesc = salesStageDesc;
        }

        public String getProbabilityAmount() {
            return probabilityAmount;
        }

        public void setProbabilityAmount(String probabilityAmount) {
            this.probabilityAmount = probabilityAmount;
        }

        public String getEstimatedSalesAmount() {
            return estimatedSalesAmount;
        }

        public void setEstimatedSalesAmount(String estimatedSalesAmount) {
            this.estimatedSalesAmount = estimatedSalesAmount;
        }

        public String getChanceNum() {
            return chanceNum;
        }

        public void setChanceNum(String chanceNum) {
            this.chanceNum = chanceNum;
        }

        public String getConversionRate() {
            return conversionRate;
        }

        public void setConversionRate(String conversionRate) {
            this.conversionRate = conversionRate;
        }
    }

    /**
     * One stage in the current list, field for field identical to HistoryListBean; because the two
     * are separate classes, a field added to one does not appear in the other.
     */
    public static class ListBean {
        /**
         * salesStage : 1
         * salesStageDesc : 需求分析
         * probabilityAmount : 0
         * estimatedSalesAmount : 0
         * chanceNum : 0
         * conversionRate : 0.00%
         */

        private int salesStage;
        private String salesStageDesc;
        /**
         * Amount fields arrive as text with mixed precision, "0" in some rows and "0.00" in
         * others, so numeric comparison needs parsing rather than string equality.
         */
        private String probabilityAmount;
        private String estimatedSalesAmount;
        private String chanceNum;
        /**
         * The rate includes its percent sign, e.g. "0.00%", so parsing must strip it first.
         */
        private String conversionRate;

        public int getSalesStage() {
            return salesStage;
        }

        public void setSalesStage(int salesStage) {
            this.salesStage = salesStage;
        }

        public String getSalesStageDesc() {
            return salesStageDesc;
        }

        public void setSalesStageDesc(String salesStageDesc) {
            this.salesStageDesc = salesStageDesc;
        }

        public String getProbabilityAmount() {
            return probabilityAmount;
        }

        public void setProbabilityAmount(String probabilityAmount) {
            this.probabilityAmount = probabilityAmount;
        }

        public String getEstimatedSalesAmount() {
            return estimatedSalesAmount;
        }

        public void setEstimatedSalesAmount(String estimatedSalesAmount) {
            this.estimatedSalesAmount = estimatedSalesAmount;
        }

        public String getChanceNum() {
            return chanceNum;
        }

        public void setChanceNum(String chanceNum) {
            this.chanceNum = chanceNum;
        }

        public String getConversionRate() {
            return conversionRate;
        }

        public void setConversionRate(String conversionRate) {
            this.conversionRate = conversionRate;
        }
    }
}
