/*
 * Groups three customer breakdowns into one read-only holder: a per-province list of customer
 * counts, an industry chart with its items, and a source chart with its detail rows. Each nested
 * type carries only strings or lists and exposes getters, with no setters and no constructor
 * beyond the default. Within these classes, every field therefore stays null until something
 * outside them fills it. Counts and percentages are kept as text, such as "33.3%", and are passed
 * through unparsed.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * 客户区域分布、客户行业分布、客户来源分布
 */

public class CustomerInfoVO {


    /**
     * provinceCode : 110000
     * customerNumber : 2
     * provinceName : 北京
     */

    private List<CustomerRegionListBean> customerRegionVOS;
    /**
     * type : pie
     * desc : 各行业占比图
     * title : 客户行业
     * items : [{"num":1,"proportion":"33.3%","name":"批发和零售业"},{"num":1,"proportion":"66.7%","name":"住宿和餐饮业"}]
     */

    private CustomerIndustryVOBean statisticsDTO;
    /**
     * Holds the source breakdown as a titled list of detail rows; like the other two fields, it
     * reads as null when unset.
     */
    private CustomerSourceVOBean customerSourceDataVOS;

    public List<CustomerRegionListBean> getCustomerRegionVOS() {
        return customerRegionVOS;
    }

    public CustomerIndustryVOBean getStatisticsDTO() {
        return statisticsDTO;
    }

    public CustomerSourceVOBean getCustomerSourceDataVOS() {
        return customerSourceDataVOS;
    }

    /**
     * One source row with a value, display text, a color code and a rate, all as preformatted
     * strings; for example, the rate is "0%".
     */
    public static class CustomerSourceListBean {
        /**
         * data : 28
         * dataDesc : 28
         * color : #008DD6
         * rate : 0%
         */

        private String data;
        private String dataDesc;
        private String color;
        private String rate;

        public String getData() {
            return data;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        public String getColor() {
            return color;
        }

        public String getRate() {
            return rate;
        }
    }

    public static class CustomerSourceVOBean {

        private String title;
        private List<CustomerSourceListBean> detail;

        public String getTitle() {
            return title;
        }

        public List<CustomerSourceListBean> getDetail() {
            return detail;
        }
    }

    /**
     * One industry slice; num and proportion stay strings, so "1" and "33.3%" are returned exactly
     * as stored and must be parsed before any summing.
     */
    public static class CustomerIndustryListBean {
        /**
         * num : 1
         * proportion : 33.3%
         * name : 批发和零售业
         */

        private String num;
        private String proportion;
        private String name;

        public String getNum() {
            return num;
        }

        public String getProportion() {
            return proportion;
        }

        public String getName() {
            return name;
        }

        /**
         * Optional color list per slice, declared after the getters but part of the same row; null
         * when not supplied.
         */
        private List<String> colors;

        public List<String> getColors() {
            return colors;
        }
    }

    public static class CustomerIndustryVOBean {

        private String title;
        private String desc;
        private String type;
        private List<CustomerIndustryListBean> items;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public List<CustomerIndustryListBean> getItems() {
            return items;
        }
    }

    /**
     * Per-province row; customerNumber is a string, so a count of 2 is held as "2" rather than an
     * int.
     */
    public static class CustomerRegionListBean {


        private String provinceCode;
        private String customerNumber;
        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }
    }
}
