/*
 * Builds fixed option lists for the CRM's filter, sort and picker screens. Each static method
 * creates a new ArrayList and fills it with TypeModel pairs of a string code and a Chinese display
 * label; the task tag color method fills TaskTagModel entries holding hex color strings instead.
 * Nothing is cached, so a caller may add, remove or reorder entries in a returned list without
 * affecting later calls. Several lists come in pairs, one with a leading "all" entry and one
 * without. That entry's code is "0", an empty string, null or an ordinary code depending on the
 * method, so readers of a selected code must handle the form its own list uses.
 */
package com.brarerix.crm.utils;

import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.TaskTagModel;
import com.brarerix.crm.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态数据工具类
 */

public class DataUtils {

    /**
     * These are Integer constants, while every list below carries String codes, and an Integer
     * never equals a String. Comparing one of these with a selected code needs a conversion first,
     * such as toString() on the constant or parsing the code.
     */
    public static final Integer CONSUMER_LEVEL_ONE = 120001;
    public static final Integer CONSUMER_LEVEL_TWO = 120002;

    /**
     * 客户筛选
     */
    public static List<TypeModel> getConsumerFilterTypeList() {
        // Codes run 110001 to 110008 in display order. The "all customers" entry uses an ordinary
        // code, 110001, not "0", "" or null as the "all" entries in several other lists do.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("110001", "全部客户"));
        list.add(new TypeModel("110002", "我的客户"));
        list.add(new TypeModel("110003", "我负责部门的客户"));
        list.add(new TypeModel("110004", "我管理范围内的客户"));
        list.add(new TypeModel("110005", "我协作的客户"));
        list.add(new TypeModel("110006", "今天新建的客户"));
        list.add(new TypeModel("110007", "本周新建的客户"));
        list.add(new TypeModel("110008", "上周新建的客户"));
        return list;
    }

    /**
     * 客户排序
     */
    public static List<TypeModel> getConsumerFilterSortList() {
        // Codes 1 to 3 stand for created, last updated and last followed, all descending.
        // getPublicSeaFilterSortList, getOrderTimeList and getThreadTimeList repeat this exact
        // set, but getCluePoolFilterSortList does not, so a sort code is only meaningful together
        // with the list it came from.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("3", "最后跟进时间倒序"));
        return list;
    }

    /**
     * 客户是否重点关注
     */
    public static List<TypeModel> getConsumerFilterFocusOnList() {
        // 290003 is placed before 290002, so display order runs against numeric order, and the
        // list has no 290001 entry.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("290003", "重点关注"));
        list.add(new TypeModel("290002", "未标记关注"));
        return list;
    }

    /**
     * 客户成交状态列表
     */
    public static List<TypeModel> getConsumerDealStatusList() {
        // These small codes "1" to "3" coincide with the sort codes in getConsumerFilterSortList.
        // The same string means "dealt" here and "created descending" there.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "已成交"));
        list.add(new TypeModel("2", "未成交"));
        list.add(new TypeModel("3", "多次成交"));
        return list;
    }

    /**
     * 客户星级列表
     */
    public static List<TypeModel> getConsumerStarLevelListNew() {
        // Each code equals its star count, so "3" is labelled as a 3-star customer.
        // getConsumerStarLevelList has the same five entries behind a "0" "all" entry, which
        // shifts every index by one.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "1星客户"));
        list.add(new TypeModel("2", "2星客户"));
        list.add(new TypeModel("3", "3星客户"));
        list.add(new TypeModel("4", "4星客户"));
        list.add(new TypeModel("5", "5星客户"));
        return list;
    }

    /**
     * 公海排序
     */
    public static List<TypeModel> getPublicSeaFilterSortList() {
        // Same codes and labels as getConsumerFilterSortList, built separately, so a change to one
        // does not carry over to the other.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("3", "最后跟进时间倒序"));
        return list;
    }

    /**
     * 线索池排序
     */
    public static List<TypeModel> getCluePoolFilterSortList() {
        // Codes skip from 1 to 3 to 6. Here 3 means last updated, and 6 is the only ascending
        // order among these sort lists. In getConsumerFilterSortList, code 3 means last followed
        // instead.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("3", "最后更新时间倒序"));
        list.add(new TypeModel("6", "最后跟进时间正序"));
        return list;
    }

    /**
     * 商机筛选
     */
    public static List<TypeModel> getChanceFilterTypeList() {
        // 160003 is management scope and 160004 is department. This is the reverse of
        // getConsumerFilterTypeList, where 110003 is department and 110004 is management scope, so
        // positions do not line up across entity types.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("160001", "全部商机"));
        list.add(new TypeModel("160002", "我的商机"));
        list.add(new TypeModel("160003", "我管理范围内的商机"));
        list.add(new TypeModel("160004", "我负责部门的商机"));
        list.add(new TypeModel("160005", "预计今天成交的商机"));
        list.add(new TypeModel("160006", "预计本周成交的商机"));
        list.add(new TypeModel("160007", "预计本月成交的商机"));
        list.add(new TypeModel("160008", "今天新建的商机"));
        list.add(new TypeModel("160009", "本周新建的商机"));
        list.add(new TypeModel("160010", "本月新建的商机"));
        return list;
    }

    /**
     * 商机阶段状态列表
     */
    public static List<TypeModel> getChanceLevelList() {
        List<TypeModel> list = new ArrayList<>();
        // The "all" entry has an empty-string code, while getContractsRespectList,
        // getCampaignsTypeList and getCostTypeListWithAll use null for the same role. "" and null
        // are different values, so a check for one does not match the other. getSaleStageList holds
        // the remaining five entries with the same codes.
        list.add(new TypeModel("", "全部阶段"));
        list.add(new TypeModel("140001", "初步洽谈"));
        list.add(new TypeModel("140002", "深入沟通"));
        list.add(new TypeModel("140003", "产品报价"));
        list.add(new TypeModel("140004", "成交商机"));
        list.add(new TypeModel("140005", "流失商机"));
        return list;
    }

    /**
     * 商机成交概率
     */
    public static List<TypeModel> getChanceDealProbabilityList() {
        List<TypeModel> list = new ArrayList<>();
        // The codes and labels here are identical to getProbabilityListWithoutAll, and
        // getProbabilityList adds an empty-code "all" entry in front. The number does not encode
        // the percentage: 150001 is 10% and 150010 is 100%.
        list.add(new TypeModel("150001", "10%"));
        list.add(new TypeModel("150002", "20%"));
        list.add(new TypeModel("150003", "30%"));
        list.add(new TypeModel("150004", "40%"));
        list.add(new TypeModel("150005", "50%"));
        list.add(new TypeModel("150006", "60%"));
        list.add(new TypeModel("150007", "70%"));
        list.add(new TypeModel("150008", "80%"));
        list.add(new TypeModel("150009", "90%"));
        list.add(new TypeModel("150010", "100%"));
        return list;
    }

    /**
     * 订单筛选
     */
    public static List<TypeModel> getOrderFilterTypeList() {
        // This list uses single-digit codes starting with "0" for "all orders", unlike the
        // six-digit codes of the customer and business-opportunity filters.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "全部订单"));
        list.add(new TypeModel("1", "我的订单"));
        list.add(new TypeModel("2", "我管理范围内的订单"));
        list.add(new TypeModel("3", "我负责部门的订单"));
        list.add(new TypeModel("4", "今天新建的订单"));
        list.add(new TypeModel("5", "本周新建的订单"));
        list.add(new TypeModel("6", "上周新建的订单"));
        return list;
    }

    /**
     * 订单时间筛选
     */
    public static List<TypeModel> getOrderTimeList() {
        // Same three sort codes and labels as getConsumerFilterSortList.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("3", "最后跟进时间倒序"));
        return list;
    }

    /**
     * 线索筛选
     */
    public static List<TypeModel> getThreadFilterTypeList() {
        // Code "3" (department) comes before code "2" (management scope), so position 2 holds code
        // "3". Take the code from the entry, never from its index.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "全部线索"));
        list.add(new TypeModel("1", "我的线索"));
        list.add(new TypeModel("3", "我负责部门的线索"));
        list.add(new TypeModel("2", "我管理范围内的线索"));
        list.add(new TypeModel("4", "今天新建的线索"));
        list.add(new TypeModel("5", "本周新建的线索"));
        list.add(new TypeModel("6", "上周新建的线索"));
        return list;
    }

    /**
     * 线索时间筛选
     */
    public static List<TypeModel> getThreadTimeList() {
        // Same sort codes and labels as getOrderTimeList.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("3", "最后跟进时间倒序"));
        return list;
    }

    /**
     * 回款计划筛选
     */
    public static List<TypeModel> getPaymentPlanFilterTypeList() {
        // The "today" entry has code "7" but sits fourth, between "4" and "5". "All" is code "1"
        // here, not "0" as in getOrderFilterTypeList.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "全部计划"));
        list.add(new TypeModel("2", "我的计划"));
        list.add(new TypeModel("3", "我管理范围内的计划"));
        list.add(new TypeModel("4", "我负责部门的计划"));
        list.add(new TypeModel("7", "今天新建的计划"));
        list.add(new TypeModel("5", "本周新建的计划"));
        list.add(new TypeModel("6", "上周新建的计划"));
        return list;
    }

    /**
     * 回款计划时间筛选
     */
    public static List<TypeModel> getPaymentPlanTimeList() {
        // Code "4" means repayment time descending. Code "3" is absent, unlike the customer sort
        // list.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("4", "回款时间倒序"));
        return list;
    }

    /**
     * 回款管理筛选
     */
    public static List<TypeModel> getPaymentManageFilterTypeList() {
        // Follows the same code layout as getPaymentPlanFilterTypeList, with "7" for today placed
        // before "5" and "6".
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "全部回款"));
        list.add(new TypeModel("2", "我的回款"));
        list.add(new TypeModel("3", "我管理范围内的回款"));
        list.add(new TypeModel("4", "我负责部门的回款"));
        list.add(new TypeModel("7", "今天新建的回款"));
        list.add(new TypeModel("5", "本周新建的回款"));
        list.add(new TypeModel("6", "上周新建的回款"));
        return list;
    }

    /**
     * 回款管理时间筛选
     */
    public static List<TypeModel> getPaymentManageTimeList() {
        // Only two entries, "1" and "4", so code "2" (last updated) from the plan list has no
        // entry here.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("4", "回款时间倒序"));
        return list;
    }

    /**
     * 回款的状态
     */
    public static List<TypeModel> getPaymentStatusList() {
        // Payment status codes 250001 to 250003 label pending, completed and overdue.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("250001", "待回款"));
        list.add(new TypeModel("250002", "已完成"));
        list.add(new TypeModel("250003", "已逾期"));
        return list;
    }

    /**
     * 产品筛选
     */
    public static List<TypeModel> getProductFilterSortList() {
        // Price descending is code "3" and is shown before ascending code "2". The order and
        // opportunity counts follow a different pattern: descending takes the lower code, 4 or 6,
        // and ascending the next one, 5 or 7.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("3", "产品价格倒序"));
        list.add(new TypeModel("2", "产品价格升序"));
        list.add(new TypeModel("4", "关联订单个数倒序"));
        list.add(new TypeModel("5", "关联订单个数升序"));
        list.add(new TypeModel("6", "关联商机个数倒序"));
        list.add(new TypeModel("7", "关联商机个数升序"));
        return list;
    }

    /**
     * 活动类型
     */
    public static List<TypeModel> getCampaignsTypePopList() {
        // "All" is code "1". There is no "today" entry, so the codes stop at "6" for last week.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "全部活动"));
        list.add(new TypeModel("2", "我负责的活动"));
        list.add(new TypeModel("3", "我管理范围内的活动"));
        list.add(new TypeModel("4", "我负责部门的活动"));
        list.add(new TypeModel("5", "本周新建的活动"));
        list.add(new TypeModel("6", "上周新建的活动"));
        return list;
    }

    /**
     * 活动时间排序
     */
    public static List<TypeModel> getCampaignsTimeList() {
        // Codes 1, 2 and 5. Code 5 is activity start time descending, a code not used by the other
        // sort lists.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间倒序"));
        list.add(new TypeModel("2", "最后更新时间倒序"));
        list.add(new TypeModel("5", "活动开始时间倒序"));
        return list;
    }

    /**
     * 活动状态
     */
    public static List<TypeModel> getCampaignsStatusList() {
        // Three-digit status codes, 201 to 204, unlike most six-digit code families here.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("201", "未开始"));
        list.add(new TypeModel("202", "进行中"));
        list.add(new TypeModel("203", "已结束"));
        list.add(new TypeModel("204", "已终止"));
        return list;
    }

    /**
     * 客户类型   与其他不同 第一个没有全部类型
     */
    public static List<TypeModel> getConsumerTypeListWithoutAll() {
        // getConsumerTypeList returns the same two entries behind a "0" "all" entry.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("90001", "企业客户"));
        list.add(new TypeModel("90002", "个人客户"));
        return list;
    }

    /**
     * 客户类型
     */
    public static List<TypeModel> getConsumerTypeList() {
        // "All types" uses code "0", so a caller cannot test for "all" the same way as in lists
        // that use "" or null.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "全部类型"));
        list.add(new TypeModel("90001", "企业客户"));
        list.add(new TypeModel("90002", "个人客户"));
        return list;
    }

    /**
     * 客户星级
     */
    public static List<TypeModel> getConsumerStarLevelList() {
        // Like getConsumerStarLevelListNew, but with a "0" "all" entry in front, so "1" sits at
        // index 1.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "全部星级"));
        list.add(new TypeModel("1", "1星客户"));
        list.add(new TypeModel("2", "2星客户"));
        list.add(new TypeModel("3", "3星客户"));
        list.add(new TypeModel("4", "4星客户"));
        list.add(new TypeModel("5", "5星客户"));
        return list;
    }

    /**
     * 最后跟进时间
     */
    public static List<TypeModel> getLastFollowTimeList() {
        // Codes 130001 to 130006 alternate between the current and the next day, week and month.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("130001", "今天"));
        list.add(new TypeModel("130002", "明天"));
        list.add(new TypeModel("130003", "本周"));
        list.add(new TypeModel("130004", "下周"));
        list.add(new TypeModel("130005", "本月"));
        list.add(new TypeModel("130006", "下月"));
        return list;
    }

    /**
     * 协作权限
     */
    public static List<TypeModel> getCooperationLimitList() {
        // Code "1" is read-only and "2" is read-write.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "只读"));
        list.add(new TypeModel("2", "读写"));
        return list;
    }

    /**
     * 协作角色
     */
    public static List<TypeModel> getCooperationRoleList() {
        // Code "1" is an ordinary member and "2" is a joint follow-up person. These reuse the same
        // strings as getCooperationLimitList with unrelated meanings.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "普通成员"));
        list.add(new TypeModel("2", "联合跟进人"));
        return list;
    }

    /**
     * 规模
     */
    public static List<TypeModel> getConsumerSizeList() {
        // Six size bands in ascending order, from code 100001 to 100006.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("100001", "10人以内"));
        list.add(new TypeModel("100002", "10-20人"));
        list.add(new TypeModel("100003", "21-50人"));
        list.add(new TypeModel("100004", "51-200人"));
        list.add(new TypeModel("100005", "201-500人"));
        list.add(new TypeModel("100006", "500人以上"));
        return list;
    }

    /**
     * 任务提醒
     */
    public static List<TypeModel> getTaskRemindList() {
        // Offsets grow from on-time, 20001, to one day early, 20007, in code order.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("20001", "准时提醒"));
        list.add(new TypeModel("20002", "提前五分钟"));
        list.add(new TypeModel("20003", "提前15分钟"));
        list.add(new TypeModel("20004", "提前30分钟"));
        list.add(new TypeModel("20005", "提前1小时"));
        list.add(new TypeModel("20006", "提前2小时"));
        list.add(new TypeModel("20007", "提前一天"));
        return list;
    }


    /**
     * 任务提醒方式
     */
    public static List<TypeModel> getRemindStyleList() {
        // Returns a one-element list, so any picker built on it offers a single choice, system
        // message.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("30001", "系统消息"));
        return list;
    }

    /**
     * 紧急程度
     */
    public static List<TypeModel> getUrgencyLevelList() {
        // "All" has an empty-string code. getUrgencyLevelListWithoutAll returns the four remaining
        // entries with the same codes.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("", "全部"));
        list.add(new TypeModel("60001", "普通"));
        list.add(new TypeModel("60002", "重要"));
        list.add(new TypeModel("60003", "紧急"));
        list.add(new TypeModel("60004", "重要且紧急"));
        return list;
    }

    /**
     * 紧急程度
     */
    public static List<TypeModel> getUrgencyLevelListWithoutAll() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("60001", "普通"));
        list.add(new TypeModel("60002", "重要"));
        list.add(new TypeModel("60003", "紧急"));
        list.add(new TypeModel("60004", "重要且紧急"));
        return list;
    }


    /**
     * 普通任务筛选
     */
    public static List<TypeModel> getCommonTaskSortList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("101", "全部任务"));
        list.add(new TypeModel("102", "我发起的"));
        list.add(new TypeModel("103", "我负责的"));
        list.add(new TypeModel("104", "我参与的"));
        return list;
    }

    /**
     * 跟进任务筛选
     */
    public static List<TypeModel> getFollowTaskSortList() {
        // Same codes as getCommonTaskSortList, with different labels for 103 and 104.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("101", "全部任务"));
        list.add(new TypeModel("102", "我发起的"));
        list.add(new TypeModel("103", "我跟进的"));
        list.add(new TypeModel("104", "通知我的"));
        return list;
    }

    /**
     * 筛选类型
     */
    public static List<TypeModel> getConditionTypeList() {
        // Codes 40001 to 40005 label follow-up, order, opportunity, contact and next follow-up.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("40001", "跟进"));
        list.add(new TypeModel("40002", "订单"));
        list.add(new TypeModel("40003", "商机"));
        list.add(new TypeModel("40004", "联系人"));
        list.add(new TypeModel("40005", "下次跟进"));
        return list;
    }

    /**
     * 任务类型
     */
    public static List<TypeModel> getTaskTypeList() {
        // Two task kinds, ordinary (70001) and follow-up (70002).
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("70001", "普通任务"));
        list.add(new TypeModel("70002", "跟进任务"));
        return list;
    }

    /**
     * 关联数据
     */
    public static List<TypeModel> getConnectPresenterList() {
        // Each code is a TypeCode constant turned into a String by concatenation. These entries
        // follow whatever values TypeCode defines rather than literals in this class.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_CONSUMER + "", "客户"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_CONTACTS + "", "联系人"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_THREAD + "", "线索"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_BUSINESS + "", "商机"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_ORDER + "", "订单"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_CAMPAIGNS + "", "活动"));
        return list;
    }

    /**
     * 任务关联数据
     */
    public static List<TypeModel> getTaskConnectPresenterList() {
        // Holds the last two entries of getConnectPresenterList, order and activity, built from
        // the same TypeCode constants.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_ORDER + "", "订单"));
        list.add(new TypeModel(TypeCode.CONDITION_PRESENTER_CAMPAIGNS + "", "活动"));
        return list;
    }


    /**
     * 任务设置颜色
     */
    public static List<TaskTagModel> getTaskTagColorList() {
        // Seven fixed colors as #RRGGBB strings. A TaskTagModel carries only the color, so the
        // picker order is the list order.
        List<TaskTagModel> list = new ArrayList<>();
        list.add(new TaskTagModel("#FF5600"));
        list.add(new TaskTagModel("#F7B500"));
        list.add(new TaskTagModel("#0091FF"));
        list.add(new TaskTagModel("#32C5FF"));
        list.add(new TaskTagModel("#6236FF"));
        list.add(new TaskTagModel("#B620E0"));
        list.add(new TaskTagModel("#606266"));
        return list;
    }

    /**
     * 联系人尊称
     */
    public static List<TypeModel> getContractsRespectList() {
        List<TypeModel> list = new ArrayList<>();
        // The "all" entry is built with null as its code, not an empty string as in
        // getUrgencyLevelList. getContractsRespectListWithoutAll repeats the other three entries, so
        // their codes must stay the same in both lists.
        list.add(new TypeModel(null, "全部尊称"));
        list.add(new TypeModel("10001", "未知"));
        list.add(new TypeModel("10002", "先生"));
        list.add(new TypeModel("10003", "女士"));
        return list;
    }

    /**
     * 联系人尊称
     */
    public static List<TypeModel> getContractsRespectListWithoutAll() {
        // Same three entries as getContractsRespectList without its null-code "all" entry, so
        // indexes are one lower here.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("10001", "未知"));
        list.add(new TypeModel("10002", "先生"));
        list.add(new TypeModel("10003", "女士"));
        return list;
    }


    /**
     * 线索状态
     * 50001 初步意向
     * 50002 下次邀约
     * 50003 微信未通过
     * 50004 已加微信发资料
     * 50005 暂时搁置
     */
    public static List<TypeModel> getThreadStatusList() {
        // There is no "all" entry, so index 0 is a real status, 50001.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("50001", "初步意向"));
        list.add(new TypeModel("50002", "下次邀约"));
        list.add(new TypeModel("50003", "微信未通过"));
        list.add(new TypeModel("50004", "已加微信发资料"));
        list.add(new TypeModel("50005", "暂时搁置"));
        return list;
    }

    /**
     * 商机成交概率
     */
    public static List<TypeModel> getProbabilityList() {
        // The 10% entry sits at index 1 here but at index 0 in getProbabilityListWithoutAll and
        // getChanceDealProbabilityList, because of the leading empty-code entry.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("", "全部机率"));
        list.add(new TypeModel("150001", "10%"));
        list.add(new TypeModel("150002", "20%"));
        list.add(new TypeModel("150003", "30%"));
        list.add(new TypeModel("150004", "40%"));
        list.add(new TypeModel("150005", "50%"));
        list.add(new TypeModel("150006", "60%"));
        list.add(new TypeModel("150007", "70%"));
        list.add(new TypeModel("150008", "80%"));
        list.add(new TypeModel("150009", "90%"));
        list.add(new TypeModel("150010", "100%"));
        return list;
    }

    /**
     * 商机成交概率
     */
    public static List<TypeModel> getProbabilityListWithoutAll() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("150001", "10%"));
        list.add(new TypeModel("150002", "20%"));
        list.add(new TypeModel("150003", "30%"));
        list.add(new TypeModel("150004", "40%"));
        list.add(new TypeModel("150005", "50%"));
        list.add(new TypeModel("150006", "60%"));
        list.add(new TypeModel("150007", "70%"));
        list.add(new TypeModel("150008", "80%"));
        list.add(new TypeModel("150009", "90%"));
        list.add(new TypeModel("150010", "100%"));
        return list;
    }

    /**
     * 商机阶段状态列表
     */
    public static List<TypeModel> getSaleStageList() {
        // Index 0 here is 140001, while in getChanceLevelList index 0 is the empty-code "all"
        // entry.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("140001", "初步洽谈"));
        list.add(new TypeModel("140002", "深入沟通"));
        list.add(new TypeModel("140003", "产品报价"));
        list.add(new TypeModel("140004", "成交商机"));
        list.add(new TypeModel("140005", "流失商机"));
        return list;
    }

    /**
     * 活动类型
     */
    public static List<TypeModel> getCampaignsTypeList() {
        // The "all" entry has a null code, so reading its code returns null rather than a string.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部类型"));
        list.add(new TypeModel("180001", "促销活动"));
        list.add(new TypeModel("180002", "品牌活动"));
        list.add(new TypeModel("180003", "会议营销"));
        return list;
    }

    /**
     * 报销关联类型
     */
    public static List<TypeModel> getReimburseConnectList() {
        // Code "0" is a real choice (expense), not an "all" entry as in getOrderFilterTypeList.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("0", "费用"));
        list.add(new TypeModel("1", "客户"));
        return list;
    }

    /**
     * 报销单筛选
     */
    public static List<TypeModel> getReimburseSortList() {
        // Codes 101 to 103 repeat the numbers of the task filter codes with unrelated meanings.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("101", "全部报销单"));
        list.add(new TypeModel("102", "我的报销单"));
        list.add(new TypeModel("103", "下属报销单"));
        return list;
    }


    /**
     * 回款方式
     */
    public static List<TypeModel> getRefundList() {
        // Repayment methods 260001 to 260003 label corporate account, private account and cash.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("260001", "对公账户"));
        list.add(new TypeModel("260002", "对私账户"));
        list.add(new TypeModel("260003", "现金"));
        return list;
    }

    /**
     * 回款审批状态
     */
    public static List<TypeModel> getRefundApproveList() {
        // "All" has an empty-string code, followed by five approval states from 270001 to 270005.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("", "全部"));
        list.add(new TypeModel("270001", "待审批"));
        list.add(new TypeModel("270002", "被否决"));
        list.add(new TypeModel("270003", "已撤销"));
        list.add(new TypeModel("270004", "被驳回"));
        list.add(new TypeModel("270005", "已通过"));
        return list;
    }

    /**
     * 费用分类
     */
    public static List<TypeModel> getCostClassifyList() {
        // "All expenses" uses the ordinary code 230001 rather than an empty or null code.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("230001", "全部费用"));
        list.add(new TypeModel("230002", "我的费用"));
        list.add(new TypeModel("230003", "下属费用"));
        return list;
    }

    /**
     * 费用类
     */
    public static List<TypeModel> getCostTypeList() {
        // Seven expense categories, 220001 to 220007, with 220007 as "other".
        // getCostTypeListWithAll repeats them after a null-code entry.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("220001", "招待费"));
        list.add(new TypeModel("220002", "交通费"));
        list.add(new TypeModel("220003", "酒店费"));
        list.add(new TypeModel("220004", "通讯费"));
        list.add(new TypeModel("220005", "物流费"));
        list.add(new TypeModel("220006", "礼品费"));
        list.add(new TypeModel("220007", "其他"));
        return list;
    }

    /**
     * 费用类
     */
    public static List<TypeModel> getCostTypeListWithAll() {
        // The null-code "all" entry shifts each category one index higher than in getCostTypeList.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部"));
        list.add(new TypeModel("220001", "招待费"));
        list.add(new TypeModel("220002", "交通费"));
        list.add(new TypeModel("220003", "酒店费"));
        list.add(new TypeModel("220004", "通讯费"));
        list.add(new TypeModel("220005", "物流费"));
        list.add(new TypeModel("220006", "礼品费"));
        list.add(new TypeModel("220007", "其他"));
        return list;
    }

    /**
     * 报销状态
     */
    public static List<TypeModel> getReimbursementStatusList() {
        // Only 240001 and 240003 appear, so a status code of 240002 finds no label in this list.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部"));
        list.add(new TypeModel("240001", "未报销"));
        list.add(new TypeModel("240003", "已报销"));
        return list;
    }

    /**
     * 开票类
     */
    public static List<TypeModel> getInvoiceTypeList() {
        // The null-code "all" entry is followed by the two invoice kinds, 200001 and 200002.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部"));
        list.add(new TypeModel("200001", "增值税专用发票"));
        list.add(new TypeModel("200002", "增值税普通发票"));
        return list;
    }

    /**
     * 客户排序
     */
    public static List<TypeModel> getConsumerSortType() {
        // Descending is code "2" and is listed first, so index 0 is descending while the lower
        // code "1" is ascending.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("2", "倒序排序"));
        list.add(new TypeModel("1", "正序排序"));
        return list;
    }

    /**
     * 客户排序条件/属性
     */
    public static List<TypeModel> getConsumerSortAttribute() {
        // Here "2" is next follow-up time and "3" is last follow-up time. In
        // getConsumerFilterSortList, "2" is last updated, so these attribute codes are not
        // interchangeable with those sort codes.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "创建时间"));
        list.add(new TypeModel("2", "下次跟进时间"));
        list.add(new TypeModel("3", "最后跟进时间"));
        return list;
    }
}
