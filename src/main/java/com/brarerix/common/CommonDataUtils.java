/*
 * Static factories for fixed option lists. Each call builds and returns a new ArrayList, so a
 * caller may change its result without affecting later calls, and no state is kept between calls.
 * Most lists hold TypeModel or QueryTypeModel entries, each built from a code string and a display
 * string and appended in a fixed order. The editable-card lists instead wrap CommonCode edit codes
 * in EditDataListBean, and getTeamManageList returns plain strings.
 */
package com.brarerix.common;

import com.brarerix.base.model.TypeModel;
import com.brarerix.common.ai_report.select_query_type.QueryTypeModel;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;

import java.util.ArrayList;
import java.util.List;

public class CommonDataUtils {

    /**
     * Returns three PES cards in fixed order: finance (5), income (6), then out (7).
     */
    public static List<EditDataListBean> getPesDataCanEditCardList() {
        List<EditDataListBean> list = new ArrayList<>();
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_PES_FINANCE));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_PES_INCOME));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_PES_OUT));
        return list;
    }

    /**
     * Returns six OA cards, codes 8 through 13 from attendance to approve. The CRM codes 14 to 16
     * and the numeric codes 1 to 4 go into neither card list.
     */
    public static List<EditDataListBean> getOaDataCanEditCardList() {
        List<EditDataListBean> list = new ArrayList<>();
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_ATTENDANCE));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_REPORT));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_PLAN));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_TASK));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_MEETING));
        list.add(new EditDataListBean(CommonCode.EDIT_NUM_CENTER_OA_APPROVE));
        return list;
    }


    /**
     * Codes "200001" and "200002" also appear in getPlanPeriodList with different labels. A code
     * therefore has meaning only together with the list it came from.
     */
    public static List<TypeModel> getPlanTypeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("200001", "销售计划"));
        list.add(new TypeModel("200002", "工作计划"));
        return list;
    }

    /**
     * Codes "30001" and "30002" also start getFirmEstablishmentDate, so codes are unique only
     * within one list.
     */
    public static List<TypeModel> getPointStatusList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("30001", "关键节点"));
        list.add(new TypeModel("30002", "普通节点"));
        return list;
    }

    /**
     * Ratio codes run from 14001 to 14010, and the last two digits give the tens of the label:
     * 14003 pairs with 30%.
     */
    public static List<TypeModel> getPointRatioList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("14001", "10%"));
        list.add(new TypeModel("14002", "20%"));
        list.add(new TypeModel("14003", "30%"));
        list.add(new TypeModel("14004", "40%"));
        list.add(new TypeModel("14005", "50%"));
        list.add(new TypeModel("14006", "60%"));
        list.add(new TypeModel("14007", "70%"));
        list.add(new TypeModel("14008", "80%"));
        list.add(new TypeModel("14009", "90%"));
        list.add(new TypeModel("14010", "100%"));
        return list;
    }


    /**
     * The first entry, 全部类型 (all types), has a null code, and 200001 to 200003 stand for year,
     * quarter and month.
     */
    public static List<TypeModel> getPlanPeriodList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部类型"));
        list.add(new TypeModel("200001", "年度"));
        list.add(new TypeModel("200002", "季度"));
        list.add(new TypeModel("200003", "月度"));
        return list;
    }

    /**
     * The "all" entry again carries a null code, while "1" and "2" select shown or hidden plans.
     */
    public static List<TypeModel> getPlanHideList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel(null, "全部"));
        list.add(new TypeModel("1", "显示的计划"));
        list.add(new TypeModel("2", "隐藏的计划"));
        return list;
    }

    /**
     * Unlike getPointRatioList, the code here is the percentage itself: "30" pairs with 30%.
     */
    public static List<TypeModel> getPlanProgressList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("10", "10%"));
        list.add(new TypeModel("20", "20%"));
        list.add(new TypeModel("30", "30%"));
        list.add(new TypeModel("40", "40%"));
        list.add(new TypeModel("50", "50%"));
        list.add(new TypeModel("60", "60%"));
        list.add(new TypeModel("70", "70%"));
        list.add(new TypeModel("80", "80%"));
        list.add(new TypeModel("90", "90%"));
        list.add(new TypeModel("100", "100%"));
        return list;
    }

    /**
     * 完成业绩来源
     *
     * @return List<TypeModel>
     */
    public static List<TypeModel> getSaleTargetPerformanceSource() {
        // "2" is added before "1", so index 0 is the collected-payment option, not code 1.
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("2", "按已回款金额计算完成业绩"));
        list.add(new TypeModel("1", "按订单计算完成业绩"));
        return list;
    }

    /**
     * Team comes first here, while getAiReportPersonOrTeamList puts "oneself" first and uses
     * shorter labels.
     */
    public static List<QueryTypeModel> getAIQueryTypeList() {
        List<QueryTypeModel> list = new ArrayList<>();
        list.add(new QueryTypeModel("myTeam", "我负责的部门"));
        list.add(new QueryTypeModel("oneself", "仅看本人"));
        return list;
    }

    public static List<TypeModel> getFirmEstablishmentDate() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("30001", "1年内"));
        list.add(new TypeModel("30002", "1-2年"));
        list.add(new TypeModel("30003", "2-3年"));
        list.add(new TypeModel("30004", "3-5年"));
        list.add(new TypeModel("30005", "5-10年"));
        return list;
    }

    /**
     * Picks one of three fixed menus by adminType: 1 gives the member and structure entries, 2 the
     * two relevance entries, and 3 the three other entries. Any other value, including 0 or a
     * negative one, returns an empty list.
     */
    public static List<String> getTeamManageList(int adminType) {
        List<String> list = new ArrayList<>();
        list.add("添加成员");
        list.add("加入团队申请");
        list.add("组织架构管理");

        List<String> relevanceList = new ArrayList<>();
        relevanceList.add("关联团队申请");
        relevanceList.add("关联团队设置");

        List<String> otherList = new ArrayList<>();
        otherList.add("团队认证");
        otherList.add("企业信息维护");
        otherList.add("更换主管理员");

        if (adminType == 1) {
            return list;
        } else if (adminType == 2) {
            return relevanceList;
        } else if (adminType == 3) {
            return otherList;
        } else {
            return new ArrayList<>();
        }

    }

    public static List<TypeModel> getAiReportAllTypeList() {
        List<TypeModel> list = new ArrayList<>();
        // The all-reports entry uses an empty-string code rather than the null used by the plan
        // filters, so a null check alone does not recognise it.
        list.add(new TypeModel("", "全部报告"));
        list.add(new TypeModel("4", "综合报告"));
        return list;
    }

    public static List<TypeModel> getAiReportStatusList() {
        List<TypeModel> list = new ArrayList<>();
        // The read-state codes are the strings "false" and "true" rather than booleans, and an
        // empty string stands for all.
        list.add(new TypeModel("", "全部"));
        list.add(new TypeModel("false", "未读"));
        list.add(new TypeModel("true", "已读"));
        return list;
    }

    public static List<TypeModel> getAiReportPersonOrTeamList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("oneself", "个人"));
        list.add(new TypeModel("myTeam", "团队"));
        return list;
    }

    public static List<TypeModel> getAiReportTypeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "个人报告"));
        list.add(new TypeModel("2", "团队报告"));
        list.add(new TypeModel("3", "个人预警"));
        list.add(new TypeModel("3", "团队预警"));
        return list;
    }

    /**
     * Only the week and month cycles are offered; there is no entry for day or custom.
     */
    public static List<TypeModel> getAiReportCycleList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("2", "周报告"));
        list.add(new TypeModel("3", "月报告"));
        return list;
    }

    /**
     * Codes 1 to 6 follow rising headcount bands: code 1 covers 0 to 19 people and code 6 covers
     * 1000 and more.
     */
    public static List<TypeModel> getTeamSizeList() {
        List<TypeModel> list = new ArrayList<>();

        list.add(new TypeModel("1", "0-19人"));
        list.add(new TypeModel("2", "20-49人"));
        list.add(new TypeModel("3", "50-99人"));
        list.add(new TypeModel("4", "100-499人"));
        list.add(new TypeModel("5", "500-999人"));
        list.add(new TypeModel("6", "1000人以上"));
        return list;
    }

    /**
     * Four department kinds, with the catch-all 其他 taking the last code, "4".
     */
    public static List<TypeModel> getCountryGovDeptTypeList() {
        List<TypeModel> list = new ArrayList<>();

        list.add(new TypeModel("1", "县直单位"));
        list.add(new TypeModel("2", "乡镇"));
        list.add(new TypeModel("3", "街道"));
        list.add(new TypeModel("4", "其他"));
        return list;
    }

    /**
     * Here the catch-all 其他 takes code "0" yet still comes last, unlike the "4" used for it in
     * getCountryGovDeptTypeList.
     */
    public static List<TypeModel> getLeaderTypeList() {
        List<TypeModel> list = new ArrayList<>();

        list.add(new TypeModel("1", "厅级领导"));
        list.add(new TypeModel("2", "单位/县市区党政主要负责人"));
        list.add(new TypeModel("3", "副县级以上"));
        list.add(new TypeModel("0", "其他"));
        return list;
    }

}
