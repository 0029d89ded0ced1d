/*
 * Turns clicks on the home screens into navigation. Each static method takes a Context or Fragment
 * plus identifying data (a module type or code, a numeric item type, or a banner name and path),
 * picks a target Activity and its extras, and starts it. Anything without a dedicated screen falls
 * back to AppUtil.jump2FunctionModel or to the shared web view that jumpCommonWebActivity opens.
 * Some fragment entry points use startActivityForResult with request codes 0, 1 or 2, which the
 * hosting fragment's onActivityResult receives. The class keeps no state.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.blow_whistle.demandlist.DemandListActivity;
import com.belmetec.esp.blow_whistle.supervise.SuperviseActivity;
import com.belmetec.esp.common.attach_log.LogListActivity;
import com.belmetec.esp.common.company.mine_company.MyCompanyActivity;
import com.belmetec.esp.common.project.mine_project.MineProjectActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListActivity;
import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerActivity;
import com.belmetec.esp.daily_dynamic.detail.DailyDynamicDetailActivity;
import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.home.data_cockpit_web_view.DataCockpitWebViewActivity;
import com.belmetec.esp.home.data_down.home_company_list.DataDownCompanyListActivity;
import com.belmetec.esp.law_filing.approve.MyApproveActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.CompanyAdvanceAppraiseListActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.CompanyAppraiseListActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.CompanyPostEvaluateActivity;
import com.belmetec.esp.law_filing.filing.AdvanceFilingActivity;
import com.belmetec.esp.law_filing.post.PostFilingStartActivity;
import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.hjq.toast.ToastUtils;

import java.util.Objects;

public class HomeJumpUtil {

    /**
     * 跳转模块
     */
    public static void jumpModule(Context context, String moduleType, String moduleCode, String moduleName,
                                  String url) {
        // With a null context nothing happens, not even the toast.
        if (context == null) {
            return;
        }
        String functionName = moduleName;
        // The renamed functionName is only used in the moduleType "1" branch. Example: code
        // "SER-WFYD", name "A", url "u" passes "A,u" to jump2FunctionModel, so the url travels
        // inside the name string. The web view branch always uses the unmodified moduleName.
        if ("政策".equals(moduleCode)) {
            functionName = "惠企政策";
        } else if ("SER-WFYD".equals(moduleCode)) {
            functionName = moduleName + "," + url;
        }
        // A moduleType of "1" routes by module code to an in-app function. Any other value,
        // including null, treats the module as a web link.
        if ("1".equals(moduleType)) {
            AppUtil.jump2FunctionModel(moduleCode, functionName);
        } else {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                // These are the same extras that jumpCommonWebActivity sets, so both paths open
                // the page the same way; this copy adds the empty-url guard.
                intent.putExtra("type", 6);
                intent.putExtra("title", moduleName);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                // A null or empty url shows a toast instead of opening a blank web page.
                ToastUtils.show("优化升级中");
            }

        }
    }


    /**
     * 点击企业中心个人用户-我的诉求
     */
    public static void jumpCompanyMineAppeal(Fragment fragment, int type) {
        if (fragment == null) {
            return;
        }
        // The intent gets its target class inside each case, so a type with no case builds an
        // intent that is never started.
        Intent intent = new Intent();
        switch (type) {
            // The in-progress and awaiting-evaluation cases open the same list and differ only in
            // have_switch_tab_bar and the title.
            case HomeGovType.COMPANY_MINE_APPEAL_DEALING: // 诉求办理中
                intent.setClass(fragment.getContext(), DemandListActivity.class);
                intent.putExtra("have_top_right_btn", true);
                intent.putExtra("have_switch_tab_bar", false);
                intent.putExtra("title", "诉求列表");
                fragment.startActivityForResult(intent, 0);
                break;
            case HomeGovType.COMPANY_MINE_APPEAL_WAIT_VALUE: // 诉求待评价
                intent.setClass(fragment.getContext(), DemandListActivity.class);
                intent.putExtra("have_top_right_btn", true);
                intent.putExtra("have_switch_tab_bar", true);
                intent.putExtra("title", "办理情况");
                fragment.startActivityForResult(intent, 0);
                break;
            case HomeGovType.COMPANY_MINE_APPEAL_HAVE_CONCLUDE: // 诉求已办结
                intent.setClass(fragment.getContext(), LogListActivity.class);
                intent.putExtra("flag", true);
                fragment.startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 点击Banner跳转
     *
     * @param fragment
     * @param name     分类名称
     * @param jumpPath 跳转路径
     */
    public static void jumpBannerClick(Fragment fragment, String name, String jumpPath) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent();
        // jumpPath is trimmed before the empty check, so it must not be null, and a path of only
        // whitespace counts as blank.
        if (TextUtils.isEmpty(jumpPath.trim())) {
            // The name must match exactly. Only this banner opens a fixed detail id; every other
            // banner with a blank path opens the full list.
            if (TextUtils.equals(name, "大规模设备更新和消费品依旧更新")) {
                intent.putExtra("id", "553399976560325");
                intent.setClass(fragment.getContext(), DailyDynamicDetailActivity.class);
                fragment.startActivity(intent);
            } else {
                intent.setClass(fragment.getContext(), DailyDynamicListActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            // A non-blank path opens as a URL in the common web view, with the banner name as its
            // title.
            jumpCommonWebActivity(fragment.getContext(), name, jumpPath);
        }
    }

    /**
     * 跳转公共Web界面
     *
     * @param moduleName
     * @param url
     */
    public static void jumpCommonWebActivity(Context context, String moduleName,
                                             String url) {
        Intent intent;
        // The context is used without a null check here, so callers must pass a non-null context.
        intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", moduleName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转全景数据Web界面
     *
     * @param moduleName
     * @param url
     */
    public static void jumpPanoramicDataWebActivity(Context context, String moduleName,
                                                    String url) {
        Intent intent;
        // The extras are identical to jumpCommonWebActivity; only the target Activity differs.
        intent = new Intent(context, DataCockpitWebViewActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", moduleName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * 跳转移动政务-->一网统管相关页面
     *
     * @param context
     * @param model
     */
    public static void clickSummaryDataItem(Context context, DataBriefReportItemVO model) {
        if (context == null) {
            return;
        }
        // model is dereferenced before any check, so it must be non-null. Items whose isSkip() is
        // false do nothing.
        if (!model.isSkip()) {
            return;
        }
        Intent intent = null;
        // Example: item type 134 opens BlowWhistleDataActivity with flag 134 and the item's title.
        // A type with no case leaves intent null, and the check at the end starts nothing.
        switch (model.getItemType()) {
            case 138: //我的诉求
                intent = new Intent(context, LogListActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("is_from_home_summary_data", true);
                break;
            // These types and 117/118 below share one target. The raw item type is passed as
            // "flag", so that one screen can tell them apart.
            case 122:
            case 1190: //再次提交诉求
            case 134: //我的工单
            case 135: //我的联系服务人员
                intent = new Intent(context, BlowWhistleDataActivity.class);
                intent.putExtra("flag", model.getItemType());
                intent.putExtra("title", model.getItemTitle());
                break;
            // 我的服务专员
            case 114: //专员
                intent = new Intent(context, ServicesCommissionerActivity.class);
                break;
            case 115: //服务单位
                intent = new Intent(context, DataDownCompanyListActivity.class);
                break;
            case 116: //关联项目
                intent = new Intent(context, RelatedProjectListActivity.class);
                intent.putExtra("source_code", 0);
                break;
            // 我的诉求
            case 117: //我的意见提交
            case 118: //我的问题/建议提交
                intent = new Intent(context, BlowWhistleDataActivity.class);
                intent.putExtra("flag", model.getItemType());
                intent.putExtra("title", model.getItemTitle());
                break;
            // 我的督办件
            case 126: // 我督办的
            case 127: //待督办的
            case 128: //办结跟踪的
                intent = new Intent(context, SuperviseActivity.class);
                intent.putExtra("flag", model.getItemType());
                intent.putExtra("title", model.getItemTitle());
                break;

        }
        // This guard skips types that matched no case.
        if (intent != null) {
            context.startActivity(intent);
        }

    }


    /**
     * 跳转IP模块
     *
     * @param fragment
     * @param model
     */
    public static void clickModuleItem(Fragment fragment, HomeServiceModuleChildBean model) {
        // A fragment that is being removed, or a null model, produces no navigation.
        if (fragment == null || fragment.isRemoving() || model == null) {
            return;
        }
        // Modules of the inner system type are matched by code. Every other type opens its url in
        // the common web view.
        if (model.getModuleType() == HomeGovCovertDataUtil.MODULE_TYPE_SYS_INNER) { //IP模块
            Intent intent = new Intent();
            // Only MINE_COMPANY (request code 1), MINE_PROJECT (2), REPORT_COMPANY_REQUEST and
            // COMMISSIONER_LOG (0) report a result back to the fragment. The other codes use
            // startActivity.
            if (TextUtils.equals(model.getModuleCode(), "MINE_COMPANY")) { //我的企业
                intent.setClass(fragment.getContext(), MyCompanyActivity.class);
                fragment.startActivityForResult(intent, 1);
            } else if (TextUtils.equals(model.getModuleCode(), "MINE_PROJECT")) { //我的项目
                intent.setClass(fragment.getContext(), MineProjectActivity.class);
                fragment.startActivityForResult(intent, 2);
            } else if (TextUtils.equals(model.getModuleCode(), "REPORT_COMPANY_REQUEST")) { //诉求反映
                intent.setClass(fragment.getContext(), DemandListActivity.class);
                intent.putExtra("title", "诉求列表");
                intent.putExtra("have_top_right_btn", true);
                intent.putExtra("is_jump_enable_choose_company", true);
                fragment.startActivityForResult(intent, 0);
            } else if (TextUtils.equals(model.getModuleCode(), "COMMISSIONER_LOG")) { //服务专员日志
                // Objects.requireNonNull throws a NullPointerException when the fragment has no
                // context, rather than building an intent with a null context.
                intent.setClass(Objects.requireNonNull(fragment.getContext()), LogListActivity.class);
                fragment.startActivityForResult(intent, 0);
            } else if (TextUtils.equals(model.getModuleCode(), "ADVANCE_FILING")) { //事前备案申请
                intent.setClass(Objects.requireNonNull(fragment.getContext()), AdvanceFilingActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "POST_FILING")) { //事后申报备案
                intent.setClass(Objects.requireNonNull(fragment.getContext()), PostFilingStartActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "QUERY_EVALUATE")) { //评价查询
                // QUERY_EVALUATE and COMPANY_EVALUATE open the same list with type 0 or 1.
                // COMPANY_APPRAISE below sends no type extra, so that Activity's own default
                // applies.
                intent.putExtra("type", 0);
                intent.setClass(Objects.requireNonNull(fragment.getContext()), CompanyAppraiseListActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "COMPANY_EVALUATE")) { //企业评估
                intent.putExtra("type", 1);
                intent.setClass(Objects.requireNonNull(fragment.getContext()), CompanyAppraiseListActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "ADVANCE_FILING_COMPANY")) { //事前备案项目申请
                intent.setClass(Objects.requireNonNull(fragment.getContext()), CompanyAdvanceAppraiseListActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "POST_FILING_COMPANY")) { //事后申报项目评估
                intent.setClass(Objects.requireNonNull(fragment.getContext()), CompanyPostEvaluateActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "COMPANY_APPRAISE")) { //企业评价
                intent.setClass(Objects.requireNonNull(fragment.getContext()), CompanyAppraiseListActivity.class);
                fragment.startActivity(intent);
            } else if (TextUtils.equals(model.getModuleCode(), "MY_APPROVE")) { //我的审批
                intent.setClass(Objects.requireNonNull(fragment.getContext()), MyApproveActivity.class);
                fragment.startActivity(intent);
            } else {
                // An inner code with no match goes to the function router with the module name
                // unchanged; unlike jumpModule, no renaming takes place.
                AppUtil.jump2FunctionModel(model.getModuleCode(), model.getModuleName());
            }
        } else {
            // getActivity() serves as the context here. It must be non-null because
            // jumpCommonWebActivity does not check it.
            jumpCommonWebActivity(fragment.getActivity(), model.getModuleName(), model.getUrl());
        }
    }

}
