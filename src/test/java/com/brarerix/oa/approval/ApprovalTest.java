/*
 * Drives the OA approval screens under Robolectric against the backend that TestSupport starts,
 * with two users: a creator, and an approver who joins the creator's team in setUp. Each test
 * signs in as whoever acts and opens the real activities with intents shaped the way the app's own
 * screens send them. Results are read from views, started intents, dialogs, toasts or direct
 * backend calls. The private helpers chain together: open and fill prepare the common form, submit
 * adds approver nodes and returns the id carried by the detail intent, openDetail and openTab wait
 * for their loads, and row and rowOrNull find an approval by id in the list adapter. The signed-in
 * user is shared state held in SharedUtils, so the order of signIn calls decides whose lists and
 * buttons a step sees.
 */
package com.brarerix.oa.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.brarerix.esp.message.invite_join_team.InviteJoinTeamActivity;
import com.brarerix.oa.OAConstant;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.approval_fragment.ApprovalActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalFragment;
import com.brarerix.oa.approval.common.CommonActivity;
import com.brarerix.oa.approval.common_detail.CommonDetailActivity;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.create.ApprovalCustomCreateActivity;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.template.edit.TemplateUpdateActivity;
import com.brarerix.oa.approval.custom.template.setting.TemplateSettingActivity;
import com.brarerix.oa.model.request.approval.AddCommonDTO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 审批：在选人页选了审批人提交的通用审批打开它的详情，列在“我发起的”里，状态是等待审批人审批；审批人在“待审批”里
 * 看到它，在详情里同意后审批通过，拒绝后审批拒绝；两级审批在第一级同意后才等第二级的审批人；发起人可以撤销；
 * 没有审批人时不提交，空评论不提交；加载更多后搜索从第一页列出；编辑模板设置时不换图标则保留原图标；在模板编辑里
 * 删除的模板就没有了；自定义审批的多选项勾选后又取消时提交会要求填写。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApprovalTest {

    /**
     * Fresh phone numbers are drawn in setUp, which runs before every test, so the accounts and
     * the team are new for each test.
     */
    private String approverPhone;
    private String creatorPhone;
    /**
     * The approver's user id, read from SharedUtils while the approver is signed in; the search
     * test posts it directly as the approvers of each approval it creates.
     */
    private String approverId;

    /**
     * The order is needed: the creator posts the invite, the approver signs in to accept it, and
     * the creator signs in again last, so every test starts signed in as the creator.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        approverPhone = TestSupport.newPhone();
        creatorPhone = TestSupport.newPhone();
        TestSupport.signIn(creatorPhone);
        // The creator's phone is appended so each test's team name is distinct.
        String team = TestSupport.createTeam("审批测试公司" + creatorPhone);
        // The approver is a member of the team: invited as the add-member form sends it, and accepting.
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "审批人",
                "userPhone", approverPhone, "masterDeptId", team));
        // The invite is accepted through the invitation screen rather than the backend, and the
        // list loads asynchronously, so the wait polls until the first row exists.
        TestSupport.signIn(approverPhone);
        View invites = TestSupport.show(InviteJoinTeamActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.waitUntil("the invitation", () -> TestSupport.rowsOf(invites, R.id.recyclerView) > 0);
        TestSupport.clickInRow(invites, R.id.recyclerView, 0, R.id.tv_accept);
        // Acceptance is confirmed only once SharedUtils reports the team as the current company,
        // and approverId is read after that point.
        TestSupport.waitUntil("the team is the approver's", () -> team.equals(SharedUtils.getCompanyId()));
        approverId = SharedUtils.getUserId();
        TestSupport.signIn(creatorPhone);
    }

    /**
     * Checks what the creator sees after submitting: the form hands over to the detail screen, and
     * the list of the creator's own approvals shows the new approval waiting.
     */
    @Test
    public void submittedApprovalOpensItsDetailAndIsListedAsMineWaitingForItsApprover() {
        // The phone suffix keeps the name unique so the detail-load check in other helpers cannot
        // match an older approval.
        String name = "采购投影仪" + creatorPhone;
        CommonActivity apply = open();
        fill(apply, name);
        TestSupport.pickApprovalPerson(apply, R.id.recyclerView_approval_person, "审批人");
        apply.findViewById(R.id.btn_next).performClick();
        // On a successful submit the form finishes itself, so isFinishing marks the server's
        // acceptance.
        TestSupport.waitUntil("the approval is submitted", apply::isFinishing);
        // getNextStartedActivity consumes the intent the form launched; its approve_id is the key
        // used to find the row in the lists below.
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OAConstant.TYPE_TONG_YONG, next.getStringExtra("approve_type_id"));
        String id = next.getStringExtra("approve_id");

        // Tab 3 is the creator's own approvals, per openTab's mapping.
        ApprovalActivity approvals = openTab(3);
        View page = TestSupport.fragmentOf(approvals, ApprovalFragment.class).getView();
        WaitMyApproveVO.ListBean row = row(page, id);
        // The status names the approver by phone, not by the 审批人 name given in the invite.
        assertEquals("等待" + approverPhone + "审批", row.getDisplayStatus());
        // Tapping it opens its detail.
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(page, R.id.recycler_view);
        // The list's click listener is called directly, with a null view and the row's index in
        // the adapter data, as a tap would call it.
        adapter.getOnItemClickListener().onItemClick(adapter, null, adapter.getData().indexOf(row));
        Intent detail = shadowOf(approvals).getNextStartedActivity();
        assertEquals(CommonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("approve_id"));
    }

    @Test
    public void approvalWithoutApproverIsNotSubmitted() {
        // Submitting without picking an approver must be refused by the form.
        CommonActivity apply = open();
        fill(apply, "没有审批人");
        apply.findViewById(R.id.btn_next).performClick();
        // The toast is read right after the click; settle then runs any queued work, so a late
        // submit would still show up as isFinishing.
        assertEquals(apply.getString(R.string.oa_please_select_approver), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(apply.isFinishing());
    }

    /**
     * The qualifiers give 360x640 dp at xhdpi, which is the 720x1280 pixel screen the later
     * on-screen check refers to.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void approverFindsItWaitingAndAgreesOnTheDetail() {
        String name = "申请笔记本" + creatorPhone;
        // The approval is submitted as the creator, and the test then switches to the approver.
        String id = submit(name, "审批人");
        TestSupport.signIn(approverPhone);
        View waiting = TestSupport.fragmentOf(openTab(0), ApprovalFragment.class).getView();
        // The returned row is unused; the call only waits until the approval is listed on the
        // approver's waiting tab.
        row(waiting, id);

        CommonDetailActivity detail = openDetail(id, name);
        // Seen by the approver, the status reads 等待我审批 instead of naming the approver by phone.
        assertEquals("等待我审批", status(detail));
        // At 720x1280 the approver sees the applicant's name and 同意 below the detail's scrolled content.
        TestSupport.layout(detail.getWindow().getDecorView());
        assertTrue(TestSupport.onScreen(detail.findViewById(R.id.tv_apply_name))
                && TestSupport.onScreen(TestSupport.findText(detail.findViewById(R.id.cl_button), "同意")));
        decide(detail, R.id.tv_agree, "确认同意");
        TestSupport.waitUntil("the detail shows the approval agreed",
                () -> "审批通过".equals(status(detail)));
        // It leaves the approver's waiting tab and is among those the approver decided.
        View decided = TestSupport.fragmentOf(openTab(1), ApprovalFragment.class).getView();
        // Tab 1 holds the approvals this user has decided on.
        assertEquals("审批通过", row(decided, id).getDisplayStatus());
        waiting = TestSupport.fragmentOf(openTab(0), ApprovalFragment.class).getView();
        // rowOrNull does not wait, so the list is settled first; otherwise the absence check could
        // pass before the list had even loaded.
        TestSupport.settle();
        assertNull(rowOrNull(waiting, id));
    }

    @Test
    public void refusalEndsTheApproval() {
        String name = "申请出差" + creatorPhone;
        String id = submit(name, "审批人");
        TestSupport.signIn(approverPhone);
        CommonDetailActivity detail = openDetail(id, name);
        // The same decision flow as agreeing, but the refuse button's dialog must offer 确认拒绝.
        decide(detail, R.id.tv_reject, "确认拒绝");
        TestSupport.waitUntil("the detail shows the approval refused",
                () -> "审批拒绝".equals(status(detail)));
        // Nothing is left to decide.
        assertEquals(View.GONE, detail.findViewById(R.id.cl_button).getVisibility());
    }

    @Test
    public void secondNodeWaitsUntilTheFirstAgrees() {
        // The second user signs in once and never accepts the invite; the creator then signs back
        // in to post the invite for that phone.
        String secondPhone = TestSupport.newPhone();
        TestSupport.signIn(secondPhone);
        TestSupport.signIn(creatorPhone);
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", SharedUtils.getCompanyId(),
                "userName", "复核人", "userPhone", secondPhone, "masterDeptId", SharedUtils.getCompanyId()));
        String name = "申请服务器" + creatorPhone;
        // Two approvers make two nodes in this order, so the second is only asked after the first
        // agrees.
        String id = submit(name, "审批人", "复核人");

        TestSupport.signIn(secondPhone);
        View waiting = TestSupport.fragmentOf(openTab(0), ApprovalFragment.class).getView();
        // Settled before the absence check, because rowOrNull would otherwise see a list that is
        // still empty while loading.
        TestSupport.settle();
        assertNull(rowOrNull(waiting, id));

        TestSupport.signIn(approverPhone);
        // The first approver agrees, which moves the approval on to the second node.
        decide(openDetail(id, name), R.id.tv_agree, "确认同意");
        TestSupport.signIn(secondPhone);
        waiting = TestSupport.fragmentOf(openTab(0), ApprovalFragment.class).getView();
        // The status now names the second approver by phone.
        assertEquals("等待" + secondPhone + "审批", row(waiting, id).getDisplayStatus());
    }

    @Test
    public void creatorRecallsIt() {
        String name = "申请培训" + creatorPhone;
        // Still signed in as the creator, who submitted it, so the detail offers 撤销.
        CommonDetailActivity detail = openDetail(submit(name, "审批人"), name);
        TestSupport.clickText(detail.findViewById(R.id.bottom_view), "撤销");
        // Recalling asks for confirmation in a dialog first; 确定 is pressed in the latest one.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.waitUntil("the detail shows the approval recalled",
                () -> "审批已撤销".equals(status(detail)));
    }

    @Test
    public void emptyCommentIsNotSent() {
        String name = "申请显示器" + creatorPhone;
        CommonDetailActivity detail = openDetail(submit(name, "审批人"), name);
        TestSupport.clickText(detail.findViewById(R.id.bottom_view), "评论");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The comment dialog's confirm button is pressed with its text field still empty.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请添加评论内容", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // The dialog must still be showing after settle, so no send closed it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void searchAfterLoadingMoreListsFromTheFirstPage() {
        // The shared prefix lets one search match all eleven approvals, and the creator's phone
        // keeps it from matching other tests' data.
        String words = "批量采购" + creatorPhone;
        // Eleven approvals of the creator's, as the form sends them: a page of ten and one more.
        for (int i = 0; i < 11; i++) {
            AddCommonDTO approval = new AddCommonDTO();
            approval.setBaseParams();
            approval.setApproveName(SharedUtils.getUserName() + "的通用审批");
            approval.setApproveType(OAConstant.TYPE_TONG_YONG);
            approval.setApprovers(approverId);
            approval.setCommonName(words + i);
            approval.setCommonContent("办公用品");
            // Posting the DTO directly creates the eleven approvals without going through the form
            // each time.
            TestSupport.post("https://api.approval-portal.example/api-approve/v1/oa/approve/other/saveCommon", approval);
        }
        View page = TestSupport.fragmentOf(openTab(3), ApprovalFragment.class).getView();
        SmartRefreshLayout refresh = TestSupport.find(page, SmartRefreshLayout.class);
        TestSupport.waitUntil("the first page is listed",
                () -> !refresh.isRefreshing() && TestSupport.rowsOf(page, R.id.recycler_view) == 10);
        // Scrolling far past the end triggers the list's load-more, which brings in the eleventh
        // row.
        TestSupport.list(page, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("the next page is added", () -> TestSupport.rowsOf(page, R.id.recycler_view) == 11);
        // A search that all of them match lists its first page again.
        ((TextView) page.findViewById(R.id.et_search)).setText(words);
        TestSupport.settle();
        // Worked case: after load-more the list holds 10 + 1 = 11 rows; the search matches all 11,
        // but the list must restart at page one with 10 rows, not append to 11.
        assertEquals(10, TestSupport.rowsOf(page, R.id.recycler_view));
    }

    @Test
    public void editedTemplateKeepsItsLogoWhenNoOtherIsPicked() {
        String logo = "https://img.example/approval/car.png";
        // The template carries the logo in flowImg, the signed-in user as its only admin, and no
        // form fields.
        Object template = TestSupport.record("basicSetting", TestSupport.record("flowName", "用车申请", "flowImg", logo,
                "enable", true, "approveGroupId", 1, "adminList", Collections.singletonList(
                        TestSupport.record("userId", SharedUtils.getUserId(), "userName", SharedUtils.getUserName()))),
                "formData", Collections.emptyList());
        // As the template editor opens its other settings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSettingActivity.class);
        intent.putExtra("type", 1);
        // type 1 and the template as JSON under bean are the extras the settings screen reads.
        intent.putExtra("bean", new Gson().toJson(template));
        TemplateSettingActivity setting = TestSupport.show(TemplateSettingActivity.class, intent);
        // Confirming without picking a logo ends the screen with its result at once.
        TestSupport.clickBottomButton(setting, R.id.btn_confirm);
        assertTrue(setting.isFinishing());
        ApprovalCustomTemplateData saved = new Gson().fromJson(
                shadowOf(setting).getResultIntent().getStringExtra("bean"), ApprovalCustomTemplateData.class);
        assertEquals(logo, saved.getBasicSetting().getFlowImg());
    }

    @Test
    public void multipleChoiceUncheckedAgainIsAskedFor() {
        // One required checkbox field with two options; its tagIcon is the CHECK_BOX code, which
        // selects the multiple-choice input.
        Object field = TestSupport.record("formId", 1, "label", "用品", "required", true,
                "tagIcon", TemplateContentTypeEnum.CHECK_BOX.getCode(), "optionsData", Arrays.asList(
                        TestSupport.record("label", "纸", "value", "纸"), TestSupport.record("label", "笔", "value", "笔")));
        // The template is created on the backend first, and its id from the response is what the
        // form screen loads.
        String id = TestSupport.post("https://api.example/api-oa-approval-process/oa/approve/custom/addCustomForm",
                TestSupport.record("basicSetting", TestSupport.record("flowName", "领用办公用品", "enable", true),
                        "formData", Collections.singletonList(field))).getAsJsonObject().get("id").getAsString();
        // As the approval list's create tab opens a custom form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalCustomCreateActivity.class);
        intent.putExtra("id", id);
        ApprovalCustomCreateActivity form = TestSupport.show(ApprovalCustomCreateActivity.class, intent);
        // Settled so the form's fields have loaded before the first row is tapped.
        TestSupport.settle();
        // 纸 is checked and confirmed, then unchecked and confirmed.
        toggleFirstChoice(form);
        toggleFirstChoice(form);
        TestSupport.clickBottomButton(form, R.id.btn_confirm);
        // With nothing left checked, the required field counts as empty, and submitting is refused
        // with this toast.
        assertEquals("请检查是否有内容未填写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void templateDeletedFromItsEditorIsGone() {
        // The current user is set as the template's administrator, which is what gives the form
        // its 更多 menu.
        String id = TestSupport.post("https://api.example/api-oa-approval-process/oa/approve/custom/addCustomForm",
                TestSupport.record("basicSetting", TestSupport.record("flowName", "用印申请", "enable", true,
                        "administrator", SharedUtils.getUserId()), "formData", Collections.emptyList()))
                .getAsJsonObject().get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalCustomCreateActivity.class);
        intent.putExtra("id", id);
        ApprovalCustomCreateActivity form = TestSupport.show(ApprovalCustomCreateActivity.class, intent);
        TestSupport.settle();
        // The administrator's 更多 menu opens the template editor, whose 删除 is confirmed.
        TestSupport.clickText(form.getWindow().getDecorView(), "更多");
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑模板");
        // The form itself starts the editor; its intent is taken and shown as the next screen.
        TemplateUpdateActivity editor = (TemplateUpdateActivity) TestSupport.show(shadowOf(form).getNextStartedActivity());
        TestSupport.clickText(editor.getWindow().getDecorView(), "删除");
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.waitUntil("the editor closes", editor::isFinishing);
        // Reading the template back by id returns JSON null once it has been deleted.
        assertTrue(TestSupport.get("https://api.example/api-oa-approval-process/oa/approve/custom/getCustomFormById/"
                + id).isJsonNull());
    }

    /**
     * Opens the first field's choice dialog, taps the first option through the adapter's click
     * listener, and confirms with tv_sure; a second call on the same option unchecks it again.
     */
    private static void toggleFirstChoice(ApprovalCustomCreateActivity form) {
        TestSupport.clickInRow(form.getWindow().getDecorView(), R.id.recycler_view, 0, R.id.tv_spinner_content);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BaseQuickAdapter<?, ?> choices = TestSupport.adapterOf(dialog.getWindow().getDecorView(), R.id.recycler_view);
        choices.getOnItemClickListener().onItemClick(choices, null, 0);
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.settle();
    }

    /**
     * Submits a common approval through the form, its approvers picked one node each, and returns its id.
     */
    private static String submit(String name, String... approvers) {
        CommonActivity apply = open();
        fill(apply, name);
        // Each name adds one approval node, in argument order.
        for (String approver : approvers) {
            TestSupport.pickApprovalPerson(apply, R.id.recyclerView_approval_person, approver);
        }
        apply.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the approval is submitted", apply::isFinishing);
        // The approval's id comes from the detail intent the form starts after a successful
        // submit; assertNotNull fails if that intent has none.
        String id = shadowOf(apply).getNextStartedActivity().getStringExtra("approve_id");
        assertNotNull(id);
        return id;
    }

    /**
     * Agrees or refuses on the detail with a reason, through the decision dialog.
     */
    private static void decide(CommonDetailActivity detail, int button, String sureText) {
        detail.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView sure = dialog.findViewById(R.id.tv_sure);
        // Checking the confirm text proves that the dialog of the intended decision opened, agree
        // or refuse.
        assertEquals(sureText, sure.getText().toString());
        ((TextView) dialog.findViewById(R.id.et_content)).setText("理由");
        sure.performClick();
        // The dialog closes once the decision goes out, and callers then wait for the detail's new
        // status.
        TestSupport.waitUntil("the decision is sent", () -> !dialog.isShowing());
    }

    /**
     * The status the detail shows for the approval (the rows of its flow, laid out below it, show their own).
     */
    private static String status(CommonDetailActivity detail) {
        // Only the direct children of bottom_view's parent are searched, so tv_status views nested
        // inside the flow's rows are never returned.
        ViewGroup page = (ViewGroup) detail.findViewById(R.id.bottom_view).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_status) {
                return ((TextView) page.getChildAt(i)).getText().toString();
            }
        }
        // Thrown if that level has no tv_status at all, which stops the caller's waitUntil loop
        // with this message.
        throw new AssertionError("The detail shows no status");
    }

    private static CommonDetailActivity openDetail(String id, String name) {
        // As the approval list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDetailActivity.class);
        intent.putExtra("approve_id", id);
        // from_approve_list is set because the list sets it when it opens a detail.
        intent.putExtra("from_approve_list", true);
        CommonDetailActivity detail = Robolectric.buildActivity(CommonDetailActivity.class, intent).setup().get();
        // The load counts as done only when tv_apply_name shows the expected name, so a detail
        // still on its placeholder text is not returned.
        TestSupport.waitUntil("the detail is loaded",
                () -> name.equals(TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_apply_name)));
        return detail;
    }

    /**
     * The approval list on a tab: 0 waiting for me, 1 decided by me, 2 copied to me, 3 mine.
     */
    private static ApprovalActivity openTab(int tab) {
        // The previous latest dialog is kept, so the wait below can tell the screen's new loading
        // dialog from one left over by an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        ApprovalActivity approvals = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        // The first tab's list loads behind a loading dialog of its own as the screen opens.
        TestSupport.waitUntil("the first tab is loaded", () -> ShadowDialog.getLatestDialog() != before
                && !ShadowDialog.getLatestDialog().isShowing());
        View page = TestSupport.fragmentOf(approvals, ApprovalFragment.class).getView();
        CommonTabLayout tabs = page.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        // The list answers each request as it comes, whichever tab asked; as a user does, it is pulled down once
        // the tab's answers are in.
        TestSupport.settle();
        // The pull-down refresh reloads the chosen tab once the earlier answers have settled.
        TestSupport.find(page, SmartRefreshLayout.class).autoRefresh();
        return approvals;
    }

    private static WaitMyApproveVO.ListBean row(View page, String id) {
        // Waits until the id shows up in the adapter data, then looks it up again to return the
        // row.
        TestSupport.waitUntil("approval " + id + " is listed", () -> rowOrNull(page, id) != null);
        return rowOrNull(page, id);
    }

    /**
     * Ids are compared as strings via String.valueOf, so the id from an intent extra matches
     * whatever type getApproveId returns; the first match wins, and null means the id is not
     * listed.
     */
    private static WaitMyApproveVO.ListBean rowOrNull(View page, String id) {
        for (Object row : TestSupport.adapterOf(page, R.id.recycler_view).getData()) {
            if (id.equals(String.valueOf(((WaitMyApproveVO.ListBean) row).getApproveId()))) {
                return (WaitMyApproveVO.ListBean) row;
            }
        }
        return null;
    }

    private static CommonActivity open() {
        CommonActivity apply = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // The form first asks for a custom flow and a draft; neither exists.
        TestSupport.settle();
        return apply;
    }

    /**
     * Fills in only the name and content; the approver is picked by the caller, or left out on
     * purpose.
     */
    private static void fill(CommonActivity apply, String name) {
        ((TextView) apply.findViewById(R.id.et_apply_name)).setText(name);
        ((TextView) apply.findViewById(R.id.et_apply_content)).setText("会议室需要一台投影仪");
    }
}
