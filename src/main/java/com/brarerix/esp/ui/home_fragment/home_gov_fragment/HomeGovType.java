/*
 * Shared integer codes for the home screens. They cover the company "my appeal" jump types that
 * HomeJumpUtil.jumpCompanyMineAppeal switches on, data-summary item codes, card or row type ids
 * for the company (HOME_COM_) and government (HOME_GOV_) home lists, and the chart categories that
 * SourceChannelMarkViewPopWindow labels. Interface fields are implicitly public static final
 * compile-time constants, so they can serve as switch case labels.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

public interface HomeGovType {

    /**
     * jumpCompanyMineAppeal handles 106, 107 and 108; a type it has no case for, such as 109,
     * starts no screen.
     */
    int COMPANY_MINE_APPEAL_DEALING = 106;
    int COMPANY_MINE_APPEAL_HAVE_CONCLUDE = 108;
    int COMPANY_MINE_APPEAL_SPECIAL_URGE_MATTER = 109;
    int COMPANY_MINE_APPEAL_WAIT_VALUE = 107;

    //敞亮一己
    //我反复提交的
    int DATA_SUMMARY_MINE_SERVICE_I_INITIATED = 132;

    //敞亮一己
    //我的服务专员-》我的服务专员待办
    int DATA_SUMMARY_MINE_SERVICE_REMIND_MINE_WAIT_HANDLE = 110;
    //服务事项-》重点问题列表 我的待办
    int DATA_SUMMARY_MINE_SERVICE_REMIND_WAIT_HANDLE = 111;
    //我的重点诉求-》我的服务专员待办
    int DATA_SUMMARY_MINE_SERVICE_REMIND_CONTACT_SERVICE = 112;
    //企业服务-》直通列车 待办跟进记录
    int DATA_SUMMARY_MINE_SERVICE_REMIND_THROUGH_TRAIN_WAIT_HANDLE = 113;
    //敞亮一己-》重点诉求
    // 待提交
    int DATA_SUMMARY_MINE_SERVICE_REMIND_TO_SUBMIT = 127;
    int DATA_SUMMARY_MINE_SERVICE_REMIND_WILL = 1320;


    /**
     * The HOME_COM_ and HOME_GOV_ families reuse the same numbers (both give 1 to STUDY_FILE, and
     * 3 is MINE_MSG in one and CARD_DATA_SUMMARY in the other), so a value only means something
     * within its own family.
     */
    int HOME_COM_STUDY_FILE = 1;
    int HOME_COM_DAILY_DYNAMIC = 5;
    int HOME_COM_BANNER = 7;
    int HOME_COM_MINE_MSG = 3;
    int HOME_COM_MINE_APPEAL = 2;
    int HOME_COM_MINE_SERVICE_SPECIAL_MEMBER = 4;
    int HOME_COM_MINE_RESPONSIBLE_PROJECT = 6;

    /**
     * Government ids run from 1 to 21 without gaps. A new card needs an unused value, because two
     * equal constants in one switch would not compile.
     */
    int HOME_GOV_STUDY_FILE = 1;
    int HOME_GOV_DAILY_DYNAMIC = 2;
    int HOME_GOV_CARD_DATA_SUMMARY = 3;
    int HOME_GOV_CARD_MINE_MSG = 4;
    int HOME_GOV_CARD_MINE_SERVICE_REMIND = 5;
    int HOME_GOV_CARD_MINE_COMPANY = 6;
    int HOME_GOV_CARD_MINE_PROJECT = 7;
    int HOME_GOV_CARD_SERVICE_SPECIAL_MEMBER_RANK = 8;
    int HOME_GOV_CARD_COMPANY_APPEAL_STATISTIC = 9;
    int HOME_GOV_CARD_DEPT_RESOLVE_ISSUE_STATISTIC = 10;
    int HOME_GOV_CARD_SOURCE_CHANNEL_STATISTIC = 11;
    int HOME_GOV_CARD_CITY_TRANSFER_STATISTIC = 12;
    int HOME_GOV_SERVICE_UNIT_INFO_STATISTICS = 13;
    int HOME_GOV_CARD_MINE_RESPONSIBLE_PROJECT = 14;
    int HOME_GOV_CARD_COLLECT_RESOLVE_PROBLEM_TREND = 15;
    int HOME_GOV_CARD_PROBLEM_TYPE_CONCLUDE_STATISTIC = 16;
    int HOME_GOV_CARD_SERVICE_UNIT_UNDERTAKE_PROBLEM_STATISTIC = 17;
    int HOME_GOV_CARD_CITY_UNIT_DATA_SUMMARY = 18;
    int HOME_GOV_CARD_BANNER = 19;
    int HOME_GOV_CARD_DATA_ESP = 20;
    int HOME_GOV_HOME_MODULE = 21;


    // 来源渠道饼图分类-全部
    int SOURCE_CHANNEL_CHART_SORT_ALL = 1;
    // 来源渠道饼图分类-已办结
    int SOURCE_CHANNEL_CHART_SORT_HAVE_CONCLUDE = 2;
    // 来源渠道饼图分类-流转中
    int SOURCE_CHANNEL_CHART_SORT_DEALING = 3;
    // 来源渠道饼图分类-其它
    int SOURCE_CHANNEL_CHART_SORT_OTHER = 4;

}
