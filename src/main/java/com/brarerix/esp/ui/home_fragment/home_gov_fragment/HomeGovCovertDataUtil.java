/*
 * Static helpers that build the data shown on the home pages: a time-based greeting title and the
 * module lists that HomeModuleAdapter renders as tiles. The government list is built from the
 * permission flags of an EnterpriseInspectionReport, while the other two lists are fixed. The
 * module codes set here must match the codes HomeModuleAdapter checks, or a tile falls back to the
 * remote or default icon. Private instance helpers also build placeholder appeal items of the kind
 * MyAppealDataAdapter displays.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.text.TextUtils;

import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.model.EnterpriseInspectionReport;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeDataVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description 政府首页数据转成首页实体类
 */
public class HomeGovCovertDataUtil {

    /**
     * Module type values stored on each built item; every list built here uses
     * MODULE_TYPE_SYS_INNER.
     */
    public static final int MODULE_TYPE_SYS_INNER = 1;
    public static final int MODULE_TYPE_SYS_OUTER = 2;

    /**
     * 根据当前时间获取标题
     */
    public static String getTitleByTime() {
        // Starts with the stored user name only when it is non-empty, then appends a greeting that
        // carries its own leading space, so with no name the result begins with a space.
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(SharedUtils.getUserName())) {
            result.append(SharedUtils.getUserName());
        }

        int currentHour = DateSelectUtils.getCurrentHour();
        // Hours 0 to 11 give the morning greeting, 12 to 17 the afternoon one, and anything else,
        // including 18 to 23 or an out-of-range value, the evening one; for example hour 12 yields
        // 下午好 and hour 18 yields 晚上好.
        if (currentHour >= 0 && currentHour < 12) {
            result.append(" 上午好");
        } else if (currentHour >= 12 && currentHour < 18) {
            result.append(" 下午好");
        } else {
            result.append(" 晚上好");
        }
        return result.toString();
    }


    /**
     * 构建政府模块列表
     */
    public static List<HomeServiceModuleChildBean> buildModuleList() {
        // Returns a new list of four fixed tiles in this order: company, project, all appeals and
        // commissioner log.
        List<HomeServiceModuleChildBean> projects = new ArrayList<>();
        HomeServiceModuleChildBean item = new HomeServiceModuleChildBean();
        item.setModuleCode("MINE_COMPANY");
        item.setModuleName("我的企业");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        item = new HomeServiceModuleChildBean();
        item.setModuleCode("MINE_PROJECT");
        item.setModuleName("我的项目");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        item = new HomeServiceModuleChildBean();
        item.setModuleCode("REPORT_COMPANY_REQUEST");
        item.setModuleName("全部诉求");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        item = new HomeServiceModuleChildBean();
        item.setModuleCode("COMMISSIONER_LOG");
        item.setModuleName("专员日志");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        return projects;
    }


    /**
     * 构建政府模块列表
     */
    public static List<HomeServiceModuleChildBean> buildModuleListForGovernment(EnterpriseInspectionReport enterpriseInspectionReport) {
        List<HomeServiceModuleChildBean> projects = new ArrayList<>();

        // A null report yields an empty, mutable list, so callers can show no tiles without a null
        // check.
        if (enterpriseInspectionReport == null) {
            return projects;
        }
        HomeServiceModuleChildBean item;

        if (enterpriseInspectionReport.getSqbbAuth()) {
            item = new HomeServiceModuleChildBean();
            item.setModuleCode("ADVANCE_FILING");
            item.setModuleName("事前报备");
            item.setModuleType(MODULE_TYPE_SYS_INNER);
            projects.add(item);
        }

        if (enterpriseInspectionReport.getShbbAuth()) {
            item = new HomeServiceModuleChildBean();
            item.setModuleCode("POST_FILING");
            item.setModuleName("事后报备");
            item.setModuleType(MODULE_TYPE_SYS_INNER);
            projects.add(item);
        }

        // The evaluation-query flag adds two tiles, evaluation query and enterprise complaint, so
        // the list holds zero to five items, in the order of these checks.
        if (enterpriseInspectionReport.getPjcxAuth()) {
            item = new HomeServiceModuleChildBean();
            item.setModuleCode("QUERY_EVALUATE");
            item.setModuleName("评价查询");
            item.setModuleType(MODULE_TYPE_SYS_INNER);
            projects.add(item);

            item = new HomeServiceModuleChildBean();
            item.setModuleCode("COMPANY_EVALUATE");
            item.setModuleName("企业投诉");
            item.setModuleType(MODULE_TYPE_SYS_INNER);
            projects.add(item);
        }

        // The approval flag is checked for null first, so a missing value hides the tile rather
        // than being unboxed.
        if (enterpriseInspectionReport.getSpAuth() != null && enterpriseInspectionReport.getSpAuth()) {
            item = new HomeServiceModuleChildBean();
            item.setModuleCode("MY_APPROVE");
            item.setModuleName("我的审批");
            item.setModuleType(MODULE_TYPE_SYS_INNER);
            projects.add(item);
        }

        return projects;
    }

    /**
     * 构建企业模块列表
     */
    public static List<HomeServiceModuleChildBean> buildModuleListForCompany() {
        // Returns three fixed tiles for the company side; their codes differ from the government
        // ones (for example ADVANCE_FILING_COMPANY rather than ADVANCE_FILING) even where the
        // displayed name is the same.
        List<HomeServiceModuleChildBean> projects = new ArrayList<>();
        HomeServiceModuleChildBean item = new HomeServiceModuleChildBean();
        item.setModuleCode("ADVANCE_FILING_COMPANY");
        item.setModuleName("事前报备");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        item = new HomeServiceModuleChildBean();
        item.setModuleCode("POST_FILING_COMPANY");
        item.setModuleName("事后报备");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        item = new HomeServiceModuleChildBean();
        item.setModuleCode("COMPANY_APPRAISE");
        item.setModuleName("企业投诉");
        item.setModuleType(MODULE_TYPE_SYS_INNER);
        projects.add(item);

        return projects;
    }

    //region 我的诉求
    private void setMineAppealData(Integer remindMessageCount, List<HomeDataVO.EnterpriseDataBean.AppealListBean> appealList) {
        if (remindMessageCount != null) {
            remindMessageCount.intValue();
        }

        if (CollectionUtils.isNotEmpty(appealList)) {
            for (int i = 0; i < appealList.size(); i++) {
                HomeDataVO.EnterpriseDataBean.AppealListBean appealListBean = appealList.get(i);
                if (appealListBean != null && appealListBean.getItemType() == 107) {

                    if (CollectionUtils.isNotEmpty(appealListBean.getItemDetailList())) {
                        HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean itemDetailListBean = appealListBean.getItemDetailList().get(0);
                        if (itemDetailListBean != null) {
                            if (!TextUtils.isEmpty(itemDetailListBean.getItemValue())) {
                                itemDetailListBean.getItemValue();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the placeholder pair with a value of 0.
     */
    private List<HomeDataVO.EnterpriseDataBean.AppealListBean> createMineAppealData() {
        return createMineAppealData("0");
    }


    /**
     * Produces two items, 发布诉求 with type 107 and 办理情况 with type 106, both holding the same value;
     * in MyAppealDataAdapter these types select the wait_value and wait_handle icons.
     */
    private List<HomeDataVO.EnterpriseDataBean.AppealListBean> createMineAppealData(String value) {
        List<HomeDataVO.EnterpriseDataBean.AppealListBean> appealList = new ArrayList<>();
        appealList.add(createAppealBean("发布诉求", 107, value));
        appealList.add(createAppealBean("办理情况", 106, value));
        return appealList;
    }


    /**
     * Each item gets a one-entry detail list with the given value and the unit 项, which is the
     * shape the appeal adapters read through get(0).
     */
    private HomeDataVO.EnterpriseDataBean.AppealListBean createAppealBean(String title, int appealType, String value) {
        HomeDataVO.EnterpriseDataBean.AppealListBean appualBean = new HomeDataVO.EnterpriseDataBean.AppealListBean();
        appualBean.setItemTitle(title);
        appualBean.setItemType(appealType);

        List<HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean> itemDetailList = new ArrayList<>();
        HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean itemDetailListBean = new HomeDataVO.EnterpriseDataBean.AppealListBean.ItemDetailListBean();
        itemDetailListBean.setItemValue(value);
        itemDetailListBean.setItemUnit("项");
        itemDetailList.add(itemDetailListBean);
        appualBean.setItemDetailList(itemDetailList);
        return appualBean;
    }

    //endregion


}
