/*
 * Groups integer codes by context in nested interfaces. Codes repeat across groups, as 1 and 2
 * appear in both Gov and Company, so a value must be read against its own group.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

/**
 * 首页数据类型常量
 */
public interface HomeDataType {

    interface Gov {


        /**
         * 首页轮播
         */
         int HOME_SHUFFLING = 1;

        /**
         * 模块
         */
         int MODULE = 2;
        /**
         * 数据汇总
         */
         int DATA_AGGREGATION = 3;
        /**
         * 我的待办
         */
         int MY_MESSAGE = 4;
        /**
         * 数据全景
         */
         int DATA_PANORAMA = 6;
    }

    /**
     * Company numbers its to-do section 5 while Gov uses 4, and Gov has no 5 while Company has no
     * 3, so the two sets are not interchangeable.
     */
    interface Company {
        /**
         * 首页轮播
         */
        int COMPANY_HOME_SHUFFLING = 1;
        /**
         * 模块
         */
        int MODULE = 2;

        /**
         * 我的诉求
         */
        int MY_APPEAL = 4;

        /**
         * 我的待办
         */
        int MY_MESSAGE = 5;
    }


    interface AppealType {
        /**
         * 发布诉求
         */
        int PUBLISH_APPEAL = 106;
        /**
         * 诉求受理
         */
        int APPEAL_DEALING = 107;
        /**
         * 专管员日志
         */
        int COMMISSIONER_LOG = 108;
    }

    /**
     * 个人汇总数据 typeId
     */
    interface SummaryDataType {
        /**
         * 专管员日志条数类型
         */
        int COMMISSIONER_LOG_NUM = 138;
    }
}
