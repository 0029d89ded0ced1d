package com.brarerix.oa.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.OAConstant;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.approval_fragment.ApprovalActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalFragment;
import com.brarerix.oa.approval.common.CommonActivity;
import com.brarerix.oa.approval.common_detail.CommonDetailActivity;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批：提交的通用审批带着审批人保存并打开它的详情，并列在审批列表的“我发起的”里；没有审批人时不提交；
 * 审批人在详情里同意后审批记下同意和理由；空评论不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApprovalTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void submittedApprovalIsSavedAndListedAsMine() {
        String name = "采购投影仪" + System.nanoTime() % 100000;
        CommonActivity apply = open();
        fill(apply, name);
        ApprovalAddBottomView bottom = apply.findViewById(R.id.bottom_view);
        bottom.fillApprovalData(approvers("4006", "周经理"));
        apply.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the approval is submitted", apply::isFinishing);
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OAConstant.TYPE_TONG_YONG, next.getStringExtra("approve_type_id"));
        assertNotNull(next.getStringExtra("approve_id"));

        JsonObject approval = TestSupport.onlyRecord(TestSupport.get(
                "/api-approve/v1/oa/approve/other/queryCommonList", "commonName", name));
        assertEquals("会议室需要一台投影仪", approval.get("commonContent").getAsString());
        // One node with one approver.
        assertEquals("4006", approval.get("approvers").getAsString());

        // Listed as mine; tapping it opens its detail.
        String id = next.getStringExtra("approve_id");
        ApprovalActivity approvals = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        View page = TestSupport.fragmentOf(approvals, ApprovalFragment.class).getView();
        CommonTabLayout tabs = page.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(page, R.id.recycler_view);
        TestSupport.waitUntil("the approval is listed as mine", () -> TestSupport.indexOf(adapter,
                (WaitMyApproveVO.ListBean row) -> String.valueOf(row.getApproveId()), id) >= 0);
        adapter.getOnItemClickListener().onItemClick(adapter, null, TestSupport.indexOf(adapter,
                (WaitMyApproveVO.ListBean row) -> String.valueOf(row.getApproveId()), id));
        Intent detail = shadowOf(approvals).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("approve_id"));
    }

    @Test
    public void approvalWithoutApproverIsNotSubmitted() {
        CommonActivity apply = open();
        fill(apply, "没有审批人");
        apply.findViewById(R.id.btn_next).performClick();
        assertEquals(apply.getString(R.string.oa_please_select_approver), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(apply.isFinishing());
    }

    @Test
    public void approverAgreesOnTheDetail() {
        String name = "申请笔记本" + System.nanoTime() % 100000;
        String id = submit(name, "4008");
        // The approver signs in and opens it.
        SharedUtils.saveUserId("4008");
        CommonDetailActivity detail = openDetail(id, name);
        detail.findViewById(R.id.tv_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView sure = dialog.findViewById(R.id.tv_sure);
        assertEquals("确认同意", sure.getText().toString());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("同意采购");
        sure.performClick();
        TestSupport.waitUntil("the decision is sent", () -> !dialog.isShowing());

        JsonObject approval = TestSupport.listOf(TestSupport.get(
                "/api-approve/v1/oa/approve/other/queryCommonList", "commonName", name)).get(0).getAsJsonObject();
        assertEquals(3, approval.get("approveStatus").getAsInt());
        assertEquals("同意采购", approval.get("approveContent").getAsString());
        assertEquals("4008", approval.get("updateBy").getAsString());
    }

    @Test
    public void emptyCommentIsNotSent() {
        String name = "申请显示器" + System.nanoTime() % 100000;
        CommonDetailActivity detail = openDetail(submit(name, "4009"), name);
        detail.findViewById(R.id.bottom_view).findViewById(R.id.cl_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请添加评论内容", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertTrue(dialog.isShowing());
    }

    /**
     * Submits a common approval with one approver through the form and returns its id.
     */
    private static String submit(String name, String approverId) {
        CommonActivity apply = open();
        fill(apply, name);
        ((ApprovalAddBottomView) apply.findViewById(R.id.bottom_view)).fillApprovalData(approvers(approverId, "审批人" + approverId));
        apply.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the approval is submitted", apply::isFinishing);
        return shadowOf(apply).getNextStartedActivity().getStringExtra("approve_id");
    }

    private static CommonDetailActivity openDetail(String id, String name) {
        // As the approval list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDetailActivity.class);
        intent.putExtra("approve_id", id);
        intent.putExtra("from_approve_list", true);
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
        TextView applyName = detail.findViewById(R.id.tv_apply_name);
        TestSupport.waitUntil("the detail is loaded", () -> name.equals(applyName.getText().toString()));
        return detail;
    }

    private static CommonActivity open() {
        CommonActivity apply = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // The form first asks for a custom flow and a draft; neither exists.
        TestSupport.settle();
        return apply;
    }

    private static void fill(CommonActivity apply, String name) {
        ((TextView) apply.findViewById(R.id.et_apply_name)).setText(name);
        ((TextView) apply.findViewById(R.id.et_apply_content)).setText("会议室需要一台投影仪");
    }

    /**
     * One approval node with one approver, as the last submission or a draft fills it in.
     */
    private static List<ApprovalPersonListVO> approvers(String userId, String userName) {
        UserInfoVO approver = new UserInfoVO();
        approver.setUserId(userId);
        approver.setUserName(userName);
        List<UserInfoVO> people = new ArrayList<>();
        people.add(approver);
        ApprovalPersonListVO node = new ApprovalPersonListVO();
        node.setNode(1);
        node.setApprovesInfo(people);
        List<ApprovalPersonListVO> nodes = new ArrayList<>();
        nodes.add(node);
        return nodes;
    }
}
