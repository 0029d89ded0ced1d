/*
 * Turns an approval type id into an explicit Intent for its detail screen and starts it for a
 * result from either an Activity or a Fragment. Both startPage overloads go through buildIntent,
 * which asks getDetailClass for the target class. Unmapped ids produce a null intent, so the
 * caller gets no navigation and no error. The request code is used twice: it is passed to
 * startActivityForResult so the result returns to the caller, and it is compared with the list
 * code to set a boolean extra.
 */
package com.brarerix.oa.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brarerix.oa.OAConstant;
import com.brarerix.oa.approval.common_detail.CommonDetailActivity;
import com.brarerix.oa.approval.custom.detail.ApprovalCustomDetailActivity;
import com.brarerix.oa.approval.detail_activity.ApprovalCommonDetailActivity;
import com.brarerix.oa.approval.detail_activity.AssetCollectionDetailActivity;
import com.brarerix.oa.approval.detail_activity.DepartmentCollaborationDetailActivity;
import com.brarerix.oa.approval.detail_activity.DimissionDetailActivity;
import com.brarerix.oa.approval.detail_activity.DocumentApprovalDetailActivity;
import com.brarerix.oa.approval.detail_activity.GoOutDetailActivity;
import com.brarerix.oa.approval.detail_activity.LeaveDetailActivity;
import com.brarerix.oa.approval.detail_activity.OverTimeDetailActivity;
import com.brarerix.oa.approval.detail_activity.PayDetailActivity;
import com.brarerix.oa.approval.detail_activity.PettyFundApplyDetailActivity;
import com.brarerix.oa.approval.detail_activity.PositiveDetailActivity;
import com.brarerix.oa.approval.detail_activity.PrintApplyDetailActivity;
import com.brarerix.oa.approval.detail_activity.ProjectApplyDetailActivity;
import com.brarerix.oa.approval.detail_activity.PurchaseDetailActivity;
import com.brarerix.oa.approval.detail_activity.RecruitmentDetailActivity;
import com.brarerix.oa.approval.detail_activity.ReimburseDetailActivity;
import com.brarerix.oa.approval.detail_activity.ReissueCardDetailActivity;
import com.brarerix.oa.approval.detail_activity.ReturnOfAssetsDetailActivity;
import com.brarerix.oa.approval.detail_activity.SalaryDetailActivity;
import com.brarerix.oa.approval.detail_activity.TravelDetailActivity;
import com.brarerix.oa.approval.detail_activity.WorkRequestDetailActivity;

/**
 * 按审批类型id打开对应的审批详情页。
 * 详情页读取 approve_id、approve_type_id、is_recipient（抄送我）和 from_approve_list（从审批列表进入，
 * 即请求码 8，详情加载后通知列表刷新）。类型id为空或未知时不跳转。
 */
public class PageRouterUtils {

    /**
     * 从审批列表进入时使用的请求码
     */
    private static final int REQUEST_CODE_FROM_LIST = 8;

    /**
     * The result is delivered to this activity's onActivityResult with the same requestCode.
     */
    public static void startPage(Activity activity, String approveTypeId, String approveId, int requestCode, boolean isRecipient) {
        Intent intent = buildIntent(activity, approveTypeId, approveId, requestCode, isRecipient);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starting from the fragment sends the result to the fragment's own onActivityResult. A
     * fragment that is not attached has no context, so the method returns without navigating.
     */
    public static void startPage(Fragment fragment, String approveTypeId, String approveId, int requestCode, boolean isRecipient) {
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = buildIntent(fragment.getContext(), approveTypeId, approveId, requestCode, isRecipient);
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns null only when the type id has no detail screen; approveId is written as given, even
     * when it is null.
     */
    private static Intent buildIntent(Context context, String approveTypeId, String approveId, int requestCode, boolean isRecipient) {
        Class<?> target = getDetailClass(approveTypeId);
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("approve_id", approveId);
        intent.putExtra("approve_type_id", approveTypeId);
        intent.putExtra("is_recipient", isRecipient);
        // Example: requestCode 8 puts true; any other code, such as 1, puts false.
        intent.putExtra("from_approve_list", requestCode == REQUEST_CODE_FROM_LIST);
        return intent;
    }

    /**
     * 审批类型id与详情页的对应关系
     */
    private static Class<?> getDetailClass(String approveTypeId) {
        // A switch on a null String throws NullPointerException, so this guard is required.
        if (approveTypeId == null) {
            return null;
        }
        // The String switch matches by equals, and case labels must be compile-time constants, so
        // each OAConstant entry used here is a constant string.
        switch (approveTypeId) {
            case OAConstant.APPROVAL_CUSTOM://自定义审批
                return ApprovalCustomDetailActivity.class;
            case OAConstant.TYPE_TONG_YONG://通用审批
                return CommonDetailActivity.class;
            case OAConstant.TYPE_QING_JIA://请假
                return LeaveDetailActivity.class;
            case OAConstant.TYPE_WAI_CHU://外出
                return GoOutDetailActivity.class;
            case OAConstant.TYPE_JIA_BAN://加班
                return OverTimeDetailActivity.class;
            case OAConstant.TYPE_CHU_CHAI://出差
                return TravelDetailActivity.class;
            case OAConstant.TYPE_BU_KA://补卡
                return ReissueCardDetailActivity.class;
            case OAConstant.TYPE_ZHUAN_ZHENG://转正
                return PositiveDetailActivity.class;
            case OAConstant.TYPE_LI_ZHI://离职
                return DimissionDetailActivity.class;
            case OAConstant.TYPE_ZHAO_PIN://招聘
                return RecruitmentDetailActivity.class;
            case OAConstant.TYPE_GONG_ZUO_QING_SHI://工作请示
                return WorkRequestDetailActivity.class;
            case OAConstant.TYPE_BU_MEN_XIE_ZUO://部门协作
                return DepartmentCollaborationDetailActivity.class;
            case OAConstant.TYPE_LI_XIANG://立项申请
                return ProjectApplyDetailActivity.class;
            case OAConstant.TYPE_YONG_YIN://用印申请
                return PrintApplyDetailActivity.class;
            case OAConstant.TYPE_WEN_JIAN://公文
                return DocumentApprovalDetailActivity.class;
            case OAConstant.TYPE_CAI_GOU://采购
                return PurchaseDetailActivity.class;
            case OAConstant.TYPE_BAO_XIAO://报销
                return ReimburseDetailActivity.class;
            case OAConstant.TYPE_FU_KUAN://付款
                return PayDetailActivity.class;
            case OAConstant.TYPE_BEI_YONG_JIN://备用金
                return PettyFundApplyDetailActivity.class;
            case OAConstant.TYPE_ZI_CHAN_LING_YONG://资产领用
                return AssetCollectionDetailActivity.class;
            case OAConstant.TYPE_ZI_CHAN_GUI_HUAN://资产归还
                return ReturnOfAssetsDetailActivity.class;
            case OAConstant.TYPE_SALARY://薪资
                return SalaryDetailActivity.class;
            // Four type ids share one detail screen; in the intent, only the approve_type_id extra
            // tells them apart.
            case OAConstant.TYPE_REFUND://退款
            case OAConstant.TYPE_COST://费用
            case OAConstant.TYPE_INVOICE://发票
            case OAConstant.TYPE_REIMBURSE://费用报销
                return ApprovalCommonDetailActivity.class;
            // An unknown id returns null, which makes buildIntent return null and startPage do
            // nothing.
            default:
                return null;
        }
    }
}
