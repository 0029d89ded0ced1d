package com.brarerix.oa.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.FilterReportActivity;
import com.brarerix.oa.report.read.fragment.ReadReportFragment;
import com.brarerix.oa.report.read.detail_new.ReadAndUnReadFragmentNew;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.template.content_filling_rules.ContentFillingRulesActivity;
import com.brarerix.oa.report.write.custom.WriteCustomReportActivity;
import com.brarerix.oa.report.write.daily_new.WriteDailyReportNewActivity;
import com.brarerix.oa.report.write.fragment.WriteReportFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 工作汇报：提交的日报带着今日工作和接收人保存、打开写的人的日报详情（更多，未读的接收人）并列在我发出的里；接收人看到的行和详情带着写的人和时间，
 * 打开后为已读（详情列出已读的接收人）、不再列在未读里；未读和发给我的只列出发给自己的汇报，我发出的只列出自己写的，搜索按写的人的名字，筛选按提交人、类型
 * 和日期；没有接收人时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void submittedDailyReportIsSavedAndShown() {
        String done = "完成登录页联调" + System.nanoTime() % 100000;
        WriteDailyReportNewActivity write = open();
        fillWork(write, done, "编写接口文档");
        TestSupport.pickPerson(0, TestSupport.person(4007L, "吴组长"));
        write.findViewById(R.id.btn_submit).performClick();

        TestSupport.waitUntil("the report detail is opened", write::isFinishing);
        Intent next = shadowOf(write).getNextStartedActivity();
        assertEquals(ReadReportDetailNewActivity.class.getName(), next.getComponent().getClassName());

        JsonObject report = saved(done);
        assertEquals(report.get("reportId").getAsString(), next.getStringExtra("reportId"));
        assertEquals(4007L, report.getAsJsonArray("receiverDTOList").get(0).getAsJsonObject().get("receiverId").getAsLong());
        assertEquals(SharedUtils.getCompanyId(), report.get("companyId").getAsString());

        // The writer's detail offers 更多 and names the receiver, who has not read it yet.
        FragmentActivity detail = (FragmentActivity) TestSupport.show(next);
        TestSupport.waitUntil("the writer is offered 更多", () -> "更多".equals(
                TestSupport.textOf(detail.getWindow().getDecorView(), com.brarerix.base.R.id.tv_top_right)));
        assertEquals(Collections.emptyList(), receivers(detail, 0));
        assertEquals(Collections.singletonList("吴组长"), receivers(detail, 1));

        // Listed under 我发出的 (a report is read by its writer, so it is not among the writer's unread ones).
        ReportMainActivity reports = Robolectric.buildActivity(ReportMainActivity.class).setup().get();
        View list = TestSupport.fragmentOf(reports, ReadReportFragment.class).getView();
        TestSupport.settle();
        ((ViewGroup) ((CommonTabLayout) list.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(list, R.id.recycler_view);
        String id = report.get("id").getAsString();
        TestSupport.waitUntil("the report is listed",
                () -> TestSupport.indexOf(rows,
                        (LookReportResultBean.PageInfoBean row) -> String.valueOf(row.getId()), id) >= 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void receivedReportsShowTheirWriterAndTimeAndAreReadOnceOpened() {
        String receiverPhone = TestSupport.newPhone();
        TestSupport.signIn(receiverPhone);
        TestSupport.createTeam("接收人公司" + receiverPhone);
        long receiverId = Long.parseLong(SharedUtils.getUserId());

        TestSupport.signInWithTeam();
        String title = SharedUtils.getUserInfo().getUserName() + "的日报";
        long mark = System.nanoTime() % 100000;
        String[] done = {"完成登录页联调" + mark, "修复列表分页" + mark};
        Map<String, String> times = new HashMap<>();
        for (String work : done) {
            submit(work, receiverId, "接收人");
            // shown as yyyy/MM/dd HH:mm
            times.put(work, saved(work).get("createTime").getAsString().substring(0, 16).replace('-', '/'));
        }

        // The receiver's list: each row with its writer and time, unread.
        TestSupport.signIn(receiverPhone);
        ReportMainActivity reports = TestSupport.show(ReportMainActivity.class, new Intent());
        View list = TestSupport.viewOf(reports, ReadReportFragment.class);
        for (String work : done) {
            View row = row(list, work);
            assertEquals(title, TestSupport.textOf(row, R.id.tv_name));
            assertEquals(times.get(work), TestSupport.textOf(row, R.id.tv_time));
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_read_red).getVisibility());
        }

        // Opened, the first shows its writer and the receiver among those who read it, leaves 未读 and is read under
        // 发给我的; the other is still unread.
        row(list, done[0]).performClick();
        FragmentActivity opened = (FragmentActivity) TestSupport.show(shadowOf(reports).getNextStartedActivity());
        View detail = opened.getWindow().getDecorView();
        TestSupport.waitUntil("the detail shows its writer",
                () -> title.equals(TestSupport.textOf(detail, com.brarerix.base.R.id.tv_top_title)));
        // At 720x1280 the bar is one row at the top, holding the title, and the work done shows below it.
        TestSupport.layout(detail);
        View bar = detail.findViewById(com.brarerix.base.R.id.cl_topbar);
        int barBottom = top(bar) + bar.getHeight();
        View titleView = detail.findViewById(com.brarerix.base.R.id.tv_top_title);
        assertTrue(top(titleView) >= top(bar) && top(titleView) + titleView.getHeight() <= barBottom);
        View work = TestSupport.findText(detail, done[0]);
        assertTrue(work.getHeight() > 0 && top(work) >= barBottom && top(work) + work.getHeight() <= 1280);
        assertEquals(Collections.singletonList("接收人"), receivers(opened, 0));
        assertEquals(Collections.emptyList(), receivers(opened, 1));
        BaseQuickAdapter<?, ?> unread = TestSupport.adapterOf(list, R.id.recycler_view);
        TestSupport.waitUntil("the first leaves 未读", () -> TestSupport.indexOf(unread, ReportTest::work, done[0]) < 0
                && TestSupport.indexOf(unread, ReportTest::work, done[1]) >= 0);
        CommonTabLayout tabs = list.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitUntil("the first is read",
                () -> row(list, done[0]).findViewById(R.id.iv_read_red).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, done[1]).findViewById(R.id.iv_read_red).getVisibility());
    }

    @Test
    public void eachTabListsOnlyTheUsersOwnReports() {
        String receiverPhone = TestSupport.newPhone();
        TestSupport.signIn(receiverPhone);
        long receiverId = Long.parseLong(SharedUtils.getUserId());
        String otherPhone = TestSupport.newPhone();
        TestSupport.signIn(otherPhone);
        long otherId = Long.parseLong(SharedUtils.getUserId());
        String writerPhone = TestSupport.newPhone();
        TestSupport.signIn(writerPhone);
        long writerId = Long.parseLong(SharedUtils.getUserId());
        String team = TestSupport.createTeam("汇报测试公司");
        for (String[] member : new String[][]{{"王组长", receiverPhone}, {"李同事", otherPhone}}) {
            TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", member[0],
                    "userPhone", member[1], "masterDeptId", team));
        }
        long mark = System.nanoTime() % 100000;
        Set<String> both = new HashSet<>(Arrays.asList("完成登录页联调" + mark, "修复列表分页" + mark));
        for (String work : both) {
            submit(work, receiverId, "王组长");
        }
        Set<String> none = Collections.emptySet();
        // 未读, 发给我的 and 我发出的: the writer sent both; 李同事, the third member, was sent none and sent none.
        assertEquals(Arrays.asList(none, none, both), tabs(TestSupport.viewOf(reportList(null), ReadReportFragment.class)));
        assertEquals(Arrays.asList(none, none, none),
                tabs(TestSupport.viewOf(reportList(otherPhone), ReadReportFragment.class)));

        // 王组长, the receiver, has both unread and sent to them, and sent none; they are found by the writer's name,
        // not by the third member's.
        ReportMainActivity reports = reportList(receiverPhone);
        View list = TestSupport.viewOf(reports, ReadReportFragment.class);
        assertEquals(Arrays.asList(both, both, none), tabs(list));
        ((ViewGroup) ((CommonTabLayout) list.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // 发给我的's own answer first: the search asks at once, and the later of two answers fills the list
        shown(list);
        ((TextView) list.findViewById(R.id.et_search)).setText(otherPhone);
        assertEquals(none, shown(list));
        ((TextView) list.findViewById(R.id.et_search)).setText(writerPhone);
        assertEquals(both, shown(list));
        // 筛选: daily reports from today by the writer are both; by the third member, or weekly ones, none.
        assertEquals(both, filter(reports, 1, TestSupport.person(writerId, writerPhone)));
        assertEquals(none, filter(reports, 1, TestSupport.person(otherId, otherPhone)));
        assertEquals(none, filter(reports, 2, TestSupport.person(writerId, writerPhone)));
    }

    @Test
    public void reportWithoutReceiverIsNotSubmitted() {
        WriteDailyReportNewActivity write = open();
        fillWork(write, "整理需求", "评审需求");
        write.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil("the missing receiver is reported",
                () -> "请选择发给谁".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        assertNull(shadowOf(write).peekNextStartedActivity());
    }

    @Test
    public void deletingOneOfNineteenAttachmentsLeavesOneAddEntry() throws Exception {
        WriteDailyReportNewActivity write = open();
        View root = write.getWindow().getDecorView();
        // 19 files picked one at a time through the add entry, which stays last
        for (int i = 1; i <= 19; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "日报附件" + i + ".pdf");
            Files.write(file.toPath(), new byte[]{1});
            TestSupport.clickInRow(root, R.id.rv_attachment, TestSupport.rowsOf(root, R.id.rv_attachment) - 1, R.id.img_add);
            shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
        }
        TestSupport.clickInRow(root, R.id.rv_attachment, 0, R.id.img_delete);
        int adds = 0;
        for (Object entry : TestSupport.adapterOf(root, R.id.rv_attachment).getData()) {
            adds += TextUtils.isEmpty(((AttachmentFileModel) entry).getAbsolutePath()) ? 1 : 0;
        }
        assertEquals(19, TestSupport.rowsOf(root, R.id.rv_attachment));
        assertEquals(1, adds);
    }

    @Test
    public void chosenDateFormatIsKeptWhenTheRulesAreShownAgain() {
        // As the template editor opens the rules of a single-line field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentFillingRulesActivity.class);
        intent.putExtra("bean", "{\"templateTitle\":\"完成时间\",\"type\":0,\"isRequired\":\"1\"}");
        intent.putExtra("position", 0);
        ContentFillingRulesActivity rules = Robolectric.buildActivity(ContentFillingRulesActivity.class, intent).setup().get();
        View root = rules.getWindow().getDecorView();
        // 日期型, then its second format, 日期; a second tap on the row shows the rules again
        TestSupport.clickInRow(root, R.id.recyclerView, 5, View.NO_ID);
        TestSupport.clickInRow(root, R.id.recyclerView, 5, R.id.rb_2);
        TestSupport.clickInRow(root, R.id.recyclerView, 5, View.NO_ID);
        TestSupport.rowAt(root, R.id.recyclerView, 5);
        rules.findViewById(R.id.btn_save_content_field).performClick();
        TemplateDataBean field = GsonUtils.toBean(shadowOf(rules).getResultIntent().getStringExtra("bean"), TemplateDataBean.class);
        assertEquals(Integer.valueOf(6), field.getType());
    }

    @Test
    public void choiceRemovedFromACustomReportIsNotSubmitted() {
        String title = "客户拜访" + System.nanoTime() % 100000;
        JsonElement template = TestSupport.post("/api-report/v1/oa/report/Template/saveTemplate", TestSupport.record(
                "templateName", title, "companyId", SharedUtils.getCompanyId(), "ifSite", 1,
                "templateData", Collections.singletonList(TestSupport.record("id", 1, "templateTitle", "拜访方式",
                        "type", 4, "isRequired", "0", "dataList", Arrays.asList(
                                TestSupport.record("id", 11, "content", "电话"), TestSupport.record("id", 12, "content", "上门"))))));
        // As the write-report tab opens a custom template (type 4).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCustomReportActivity.class);
        intent.putExtra("id", template.getAsJsonObject().get("id").getAsLong());
        intent.putExtra("title", title);
        intent.putExtra("reportTypeId", 4);
        WriteCustomReportActivity write = Robolectric.buildActivity(WriteCustomReportActivity.class, intent).setup().get();
        View root = write.getWindow().getDecorView();
        TestSupport.waitUntil("the template's field is shown", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 1);
        // the draft query that the template starts is answered first, so no later dialog covers the choices
        TestSupport.settle();

        // 拜访方式: both options chosen, then 电话 removed again
        TestSupport.clickInRow(root, R.id.recycler_view, 0, R.id.tv_choose);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.clickInRow(dialog, R.id.recycler_view, 0, View.NO_ID);
        TestSupport.clickInRow(dialog, R.id.recycler_view, 1, View.NO_ID);
        dialog.findViewById(R.id.tv_sure).performClick();
        View field = TestSupport.rowAt(root, R.id.recycler_view, 0);
        TestSupport.clickInRow(field, R.id.recycler_view, 0, R.id.iv_delete);
        TestSupport.pickPerson(3, TestSupport.person(4007L, "吴组长"));
        write.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil("the report is submitted", write::isFinishing);

        JsonObject report = TestSupport.listOf(TestSupport.get("/api-report/v1/oa/report/queryReportList",
                "reportTypeName", title)).get(0).getAsJsonObject();
        JsonObject answer = report.getAsJsonArray("contentTemplateDTOS").get(0).getAsJsonObject();
        assertEquals("[\"上门\"]", answer.get("template").getAsString());
        assertEquals("[12]", answer.get("selectIdList").toString());
    }

    @Test
    public void templateRemovedMeanwhileIsNoLongerOffered() {
        JsonElement template = TestSupport.post("/api-report/v1/oa/report/Template/saveTemplate", TestSupport.record(
                "templateName", "客户拜访" + System.nanoTime() % 100000, "companyId", SharedUtils.getCompanyId(), "ifSite", 1));
        // As a written report leads back to the write tab.
        ActivityController<ReportMainActivity> reports = Robolectric.buildActivity(ReportMainActivity.class,
                new Intent().putExtra("BACK_TO_WRITE_REPORT", true)).setup();
        View page = TestSupport.viewOf(reports.get(), WriteReportFragment.class);
        TestSupport.waitUntil("the template is offered", () -> TestSupport.rowsOf(page, R.id.rv_template_report) == 1);

        // The team's only template is removed while the user is on another screen.
        reports.pause().stop();
        TestSupport.post("/api-report/v1/oa/report/Template/deleteTemplate",
                TestSupport.record("id", template.getAsJsonObject().get("id").getAsString()));
        reports.restart().resume();
        TestSupport.settle();
        assertEquals(0, TestSupport.rowsOf(page, R.id.rv_template_report));
    }

    /**
     * Writes a daily report of the work done and submits it to the receiver on the write screen.
     */
    private static void submit(String work, long receiver, String name) {
        WriteDailyReportNewActivity write = open();
        fillWork(write, work, "编写接口文档");
        TestSupport.pickPerson(0, TestSupport.person(receiver, name));
        write.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil("the report is submitted", write::isFinishing);
        // closed, it no longer takes the people picked later
        EventBus.getDefault().unregister(write);
    }

    private static WriteDailyReportNewActivity open() {
        // As the write-report tab opens it for a daily report (type 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteDailyReportNewActivity.class);
        intent.putExtra("reportTypeId", 1);
        WriteDailyReportNewActivity write = Robolectric.buildActivity(WriteDailyReportNewActivity.class, intent).setup().get();
        // The saved draft and the default receivers are asked for first; there are none.
        TestSupport.settle();
        return write;
    }

    /**
     * The report list of the user of the phone, who first joins the team they were invited to (null: the user signed
     * in).
     */
    private static ReportMainActivity reportList(String phone) {
        if (phone != null) {
            TestSupport.signIn(phone);
            for (JsonElement invitation : TestSupport.listOf(TestSupport.get("/api-sso/api/teamJoin/user/inviteList"))) {
                TestSupport.post("/api-sso/api/teamJoin/invite/agree/"
                        + invitation.getAsJsonObject().get("id").getAsString(), new JsonObject());
            }
            TestSupport.signIn(phone);
        }
        return TestSupport.show(ReportMainActivity.class, new Intent());
    }

    /**
     * The work of the reports each tab lists: 未读, 发给我的, 我发出的.
     */
    private static List<Set<String>> tabs(View list) {
        List<Set<String>> tabs = new ArrayList<>();
        for (int tab = 0; tab < 3; tab++) {
            ((ViewGroup) ((CommonTabLayout) list.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab).performClick();
            tabs.add(shown(list));
        }
        return tabs;
    }

    /**
     * The work of the reports the list shows once the answer has arrived.
     */
    private static Set<String> shown(View list) {
        TestSupport.settle();
        Set<String> works = new HashSet<>();
        for (Object row : TestSupport.adapterOf(list, R.id.recycler_view).getData()) {
            works.add(work((LookReportResultBean.PageInfoBean) row));
        }
        return works;
    }

    /**
     * Applies 筛选 to the report list: the type at the position (1 日报, 2 周报), the writer picked, from today on;
     * returns the work of the reports then listed.
     */
    private static Set<String> filter(ReportMainActivity reports, int type, QueryTeamOrgEmpTreeResult writer) {
        reports.findViewById(R.id.oa_activity_report_main_img_select).performClick();
        Intent opened = shadowOf(reports).getNextStartedActivityForResult().intent;
        ActivityController<FilterReportActivity> screen = Robolectric.buildActivity(FilterReportActivity.class, opened);
        FilterReportActivity filter = screen.setup().get();
        View root = filter.getWindow().getDecorView();
        TestSupport.clickRow(root, R.id.rv_filter_type_report, type);
        // the add cell after the people picked before
        TestSupport.rowAt(root, R.id.recycler_view_people, TestSupport.rowsOf(root, R.id.recycler_view_people) - 1)
                .performClick();
        TestSupport.pickPerson(3, writer);
        TestSupport.pickDate(filter, R.id.tv_start);
        filter.findViewById(R.id.tv_queding).performClick();
        shadowOf(reports).receiveResult(opened, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // closed, it no longer takes the people picked for the next
        screen.destroy();
        return shown(TestSupport.viewOf(reports, ReadReportFragment.class));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * The daily report the user filed with the work done, as the stand-in keeps it.
     */
    private static JsonObject saved(String done) {
        JsonArray saved = TestSupport.listOf(TestSupport.get(
                "/api-report/v1/oa/report/queryReportList", "reportTypeName", "日报"));
        for (int i = 0; i < saved.size(); i++) {
            JsonObject candidate = saved.get(i).getAsJsonObject();
            if (done.equals(candidate.getAsJsonArray("finishWorkList").get(0).getAsJsonObject().get("content").getAsString())) {
                return candidate;
            }
        }
        throw new AssertionError("report not saved: " + saved);
    }

    /**
     * The names in the detail's tab of receivers who have read it (0) or not (1).
     */
    private static List<String> receivers(FragmentActivity detail, int tab) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReadAndUnReadFragmentNew && fragment.getArguments().getInt("position") == tab) {
                for (Object receiver : TestSupport.adapterOf(fragment.getView(), R.id.recyclerView).getData()) {
                    names.add(((ReceiverBean) receiver).getReceiverName());
                }
            }
        }
        return names;
    }

    private static String work(LookReportResultBean.PageInfoBean row) {
        return row.getFinishWorkList().get(0).getContent();
    }

    /**
     * The row of the read list whose first line is the work done, once it is listed.
     */
    private static View row(View list, String done) {
        View[] row = new View[1];
        TestSupport.waitUntil(done + " is listed", () -> {
            RecyclerView rows = TestSupport.list(list, R.id.recycler_view);
            for (int i = 0; i < rows.getAdapter().getItemCount() && row[0] == null; i++) {
                rows.scrollToPosition(i);
                TestSupport.layout(rows);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                row[0] = holder != null && TestSupport.findText(holder.itemView, done) != null ? holder.itemView : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Types the one row of today's work and the one row of tomorrow's plan.
     */
    @SuppressWarnings("unchecked")
    private static void fillWork(WriteDailyReportNewActivity write, String today, String tomorrow) {
        View root = write.getWindow().getDecorView();
        ((List<TodayWorkNewModel>) TestSupport.adapterOf(root, R.id.rv_today_work).getData()).get(0).setContent(today);
        ((List<TodayWorkNewModel>) TestSupport.adapterOf(root, R.id.rv_tomorrow_work).getData()).get(0).setContent(tomorrow);
    }

}
