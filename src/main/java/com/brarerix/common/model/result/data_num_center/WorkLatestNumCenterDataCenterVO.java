/*
 * Holds the workbench's latest-figures payload for the data center module as a tree of beans. The
 * outer object carries the month title and number plus one field per card: sales figures, custom
 * modules, market target, plan progress, task map, warning and AI notices, and the AI monthly
 * report. Each card's shape is a nested static class below. Every field is private, and only
 * getters are declared with no constructors, so values can only arrive by writing the fields
 * directly, as reflection or deserialization does. Callers should read the tree top-down and
 * null-check each card, since any key missing from the response leaves its field null.
 */
package com.brarerix.common.model.result.data_num_center;

import com.brarerix.common.data_home.data_num_center.EditDataListBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailBarChartBean;

import java.io.Serializable;
import java.util.List;

/**
 *   工作台-最新数据，数据中心模块接口返回值
 */

public class WorkLatestNumCenterDataCenterVO implements Serializable {

    /**
     * title : 1月数据
     * month : 1
     * salesPerformance : [{"dataTitle":"签单量","dataUnit":"单","dataValue":"5","tendency":"1"},{"dataTitle":"回款金额","dataUnit":"万","dataValue":"3","tendency":"0"}]
     * customModules : [{"moduleCode":"data_num_custom_sales_performance","moduleTitle":"1月销售情况","fieldList":[{"fieldKey":"str1","fieldTitle":"本月业绩","fieldType":"amount","fieldValue":"444444.00","fieldUnit":"万"},{"fieldKey":"str2","fieldTitle":"本月新增","fieldType":"amount","fieldValue":"3333.00","fieldUnit":"万"},{"fieldKey":"str3","fieldTitle":"成本","fieldType":"amount","fieldValue":"2222.00","fieldUnit":"万"}],"moduleId":1261727235972522124,"months":"2021-01","moduleType":"customize","years":"2021","isEnable":"1"},{"moduleCode":"data_num_custom_sales_executive","moduleTitle":"1月处去","fieldList":[{"fieldKey":"str1","fieldTitle":"会议场数","fieldType":"amount","fieldValue":"0.00","fieldUnit":""},{"fieldKey":"str2","fieldTitle":"谈单数","fieldType":"amount","fieldValue":"0.00","fieldUnit":""},{"fieldKey":"str3","fieldTitle":"收订金数","fieldType":"amount","fieldValue":"0.00","fieldUnit":""}],"moduleId":1261732156367409340,"months":"2021-01","moduleType":"customize","years":"2021","isEnable":"1"}]
     * marketTarget : {"dealAmount":"0","dealOrderNum":"0","finishRate":"0","targetAmount":"3,000.00"}
     * planInfo : [{"color":"#38B8D1","data":"3,000.00","dataDesc":"计划销售额","gradientColor":["#5BD6EE","#26A1BC"],"rate":0},{"color":"#9C59FF","data":"0","dataDesc":"计划利润额","gradientColor":["#B963FF","#8328E7"],"rate":0},{"color":"#59A2FF","data":"0","dataDesc":"计划绩效额","gradientColor":["#74C2FF","#3780E5"],"rate":0}]
     * taskInfo : {"title":"任务地图","chart":{"xList":["未分配","待执行","已停止","执行中","已完成","已逾期"],"yList":[0,0,0,0,0,1],"xMax":"10","yMax":null}}
     * earlyWarningInfo : {"id":"1","content":"每日短信套餐即将到期"}
     * aiReportInfo : {"id":"2","content":"AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告AI报告"}
     * aiReport : {"id":"1342559861512531972","title":"销售月报","type":7,"dateScope":"2021年2月","detailsVO":{"timeCycle":"2021年2月","reportFocusList":[{"desc":"本月新增线索","trend":0},{"desc":"本月新增客户","trend":0},{"desc":"本月成单量","trend":0},{"desc":"本月成单额","trend":0},{"desc":"线索总量","trend":0},{"desc":"上月成单量","trend":0}]}}
     */

    private String title;
    /**
     * month is a primitive int, so a response without it reads as 0 rather than null; in the
     * sample, the title 1月数据 pairs with month 1.
     */
    private int month;
    /**
     * Elements are EditDataListBean from another package. Java serialization of this object works
     * only if that type, and AiReportDetailBarChartBean under taskInfo, are serializable too,
     * because every non-null field value must be.
     */
    private List<EditDataListBean> customModules;
    private MarketTargetBean marketTarget;
    private List<SalePerformanceBean> salesPerformance;
    /**
     * Holds one PlanInfoBean object, not a list; the per-item entries live in its detail list.
     */
    private PlanInfoBean planInfo;
    private TaskInfoBean taskInfo;
    /**
     * earlyWarningInfo and aiReportInfo share the AIOrWarningBean shape, an id plus one content
     * string, so the same rendering code can read both.
     */
    private AIOrWarningBean earlyWarningInfo;
    private AIOrWarningBean aiReportInfo;
    /**
     * The AI monthly report summary; its detailsVO nests the report focus items two levels down.
     */
    private AiReportFocusBean aiReport;

    public String getTitle() {
        return title;
    }
    public int getMonth() {
        return month;
    }

    public List<EditDataListBean> getCustomModules() {
        return customModules;
    }

    public MarketTargetBean getMarketTarget() {
        return marketTarget;
    }

    public List<SalePerformanceBean> getSalesPerformance() {
        return salesPerformance;
    }

    public PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public AIOrWarningBean getEarlyWarningInfo() {
        return earlyWarningInfo;
    }

    public AIOrWarningBean getAiReportInfo() {
        return aiReportInfo;
    }

    public AiReportFocusBean getAiReport() {
        return aiReport;
    }

    /**
     * The figures are Strings formatted for display. For example, targetAmount 3,000.00 carries a
     * grouping comma, so Double.parseDouble on it throws NumberFormatException unless the comma is
     * removed first.
     */
    public static class MarketTargetBean implements Serializable{ //市场目标（指标情况）
        /**
         * dealAmount : 0
         * dealOrderNum : 0  成单量
         * finishRate : 0  达成率
         * targetAmount : 3,000.00  目标金额
         */

        private String dealAmount;
        /**
         * The two unit fields sit apart from the numbers they qualify and do not appear in the
         * sample, so they read null when the response leaves them out.
         */
        private String dealAmountUnit;
        private String dealOrderNum;
        private String finishRate;
        private String targetAmount;
        private String targetAmountUnit;

        public String getTargetAmountUnit() {
            return targetAmountUnit;
        }

        public String getDealAmountUnit() {
            return dealAmountUnit;
        }

        public String getTargetAmount() {
            return targetAmount;
        }

        public String getDealAmount() {
            return dealAmount;
        }

        public String getDealOrderNum() {
            return dealOrderNum;
        }

        public String getFinishRate() {
            return finishRate;
        }


    }

    /**
     * One row per figure: in the sample, 签单量 has dataValue 5 in unit 单 with tendency 1, and 回款金额
     * has 3 in 万 with tendency 0.
     */
    public static class SalePerformanceBean  implements Serializable{ //销售业绩 --》 签单量、回款金额
        /**
         * dataTitle : 签单量
         * dataUnit : 单
         * dataValue : 5
         * tendency : 1
         */

        private String dataTitle;
        private String dataUnit;
        private String dataValue;
        /**
         * tendency is a String, so checks compare against text, as in "1".equals(getTendency()),
         * not against int values.
         */
        private String tendency;

        public String getDataValue() {
            return dataValue;
        }

        public String getDataTitle() {
            return dataTitle;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        //趋势  0 持平无标识，1、向上，2、向下
        public String getTendency() {
            return tendency;
        }

    }

    /**
     * Wraps a title with the list of plan items; in the sample, three items cover planned sales,
     * profit and performance amounts.
     */
    public static class PlanInfoBean implements Serializable{ //计划进度
        /**
         * title : 计划进度
         * detail : [{"color":"#38B8D1","data":"3,000.00","dataDesc":"计划销售额","gradientColor":["#5BD6EE","#26A1BC"],"rate":0},{"color":"#9C59FF","data":"0","dataDesc":"计划利润额","gradientColor":["#B963FF","#8328E7"],"rate":0},{"color":"#59A2FF","data":"0","dataDesc":"计划绩效额","gradientColor":["#74C2FF","#3780E5"],"rate":0}]
         */

        private String title;
        private List<PlanInfoListBean> detail;

        public String getTitle() {
            return title;
        }

        public List<PlanInfoListBean> getDetail() {
            return detail;
        }
    }

    /**
     * Each item pairs a display value and label with colors: color is one hex code and
     * gradientColor holds two in the sample, e.g. #5BD6EE then #26A1BC.
     */
    public static class PlanInfoListBean  implements Serializable{ //计划进度
        /**
         * color : #38B8D1
         * data : 3,000.00
         * dataDesc : 计划销售额
         * gradientColor : ["#5BD6EE","#26A1BC"]
         * rate : 0
         */

        private String color;
        private String data;
        private String dataDesc;
        private List<String> gradientColor;
        /**
         * rate is a primitive int, so a missing value reads 0 and fractional percentages cannot be
         * carried.
         */
        private int rate;

        public String getData() {
            return data;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        public String getColor() {
            return color;
        }

        //计划占比 百分比
        public int getRate() {
            return rate;
        }

        public List<String> getGradientColor() {
            return gradientColor;
        }
    }

    /**
     * xList names task states and yList holds the count at the same index, so in the sample the
     * sixth label 已逾期 has 1 and the rest have 0. xMax arrives as the string 10, and yMax may be
     * null.
     */
    public static class TaskInfoBean implements Serializable{ //任务地图
        /**
         * title : 任务地图
         * chart : {"xList":["未分配","待执行","已停止","执行中","已完成","已逾期"],"yList":[0,0,0,0,0,1],"xMax":"10","yMax":null}
         */

        private String title;
        private AiReportDetailBarChartBean chart;

        public String getTitle() {
            return title;
        }

        public AiReportDetailBarChartBean getChart() {
            return chart;
        }


    }

    /**
     * Minimal notice shape; id is a String, so ids compare with equals rather than ==.
     */
    public static class AIOrWarningBean  implements Serializable{ //AI声音、预警通知
        /**
         * id : 1
         * content : 每日短信套餐即将到期
         */

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * id is kept as a String: the sample id 1342559861512531972 has 19 digits, which a double
     * cannot hold exactly, so text preserves every digit.
     */
    public static class AiReportFocusBean  implements Serializable{ //AI报告销售月报
        /**
         * id : 1342559861512531972
         * title : 销售月报
         * type : 7
         * dateScope : 2021年2月
         * detailsVO : {"timeCycle":"2021年2月","reportFocusList":[{"desc":"本月新增线索","trend":0},{"desc":"本月新增客户","trend":0},{"desc":"本月成单量","trend":0},{"desc":"本月成单额","trend":0},{"desc":"线索总量","trend":0},{"desc":"上月成单量","trend":0}]}
         */

        private String id;
        private String title;
        /**
         * type is a primitive int code, 7 in the sample, and reads 0 when absent.
         */
        private int type;
        /**
         * dateScope is display text rather than a date value, so it is shown as given rather than
         * parsed.
         */
        private String dateScope;
        private ReportDetailBean detailsVO;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getDateScope() {
            return dateScope;
        }

        public String getTitle() {
            return title;
        }

        public ReportDetailBean getDetailsVO() {
            return detailsVO;
        }

        /**
         * Holds the report period text and the focus list; desc is not in the sample payload, so
         * getDesc returns null whenever the response omits it.
         */
        public static class ReportDetailBean implements Serializable {
            /**
             * timeCycle : 2021年2月
             * reportFocusList : [{"desc":"本月新增线索","trend":0},{"desc":"本月新增客户","trend":0},{"desc":"本月成单量","trend":0},{"desc":"本月成单额","trend":0},{"desc":"线索总量","trend":0},{"desc":"上月成单量","trend":0}]
             */

            private String desc;
            private String timeCycle;
            private List<ReportFocusListBean> reportFocusList;

            public String getDesc() {
                return desc;
            }

            public String getTimeCycle() {
                return timeCycle;
            }

            public List<ReportFocusListBean> getReportFocusList() {
                return reportFocusList;
            }
        }

        /**
         * One focus line: desc is its label and trend an int flag. Every sample item has trend 0,
         * and a missing trend also reads 0, so the two cases cannot be told apart.
         */
        public static class ReportFocusListBean  implements Serializable {
            /**
             * desc : 本月新增线索
             * trend : 0
             */

            private String desc;
            private int trend;

            public String getDesc() {
                return desc;
            }

            public int getTrend() {
                return trend;
            }
        }
    }
}
