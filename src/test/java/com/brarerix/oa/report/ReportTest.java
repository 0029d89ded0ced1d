package com.brarerix.oa.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.fragment.ReadReportFragment;
import com.brarerix.oa.report.read.detail_new.ReadAndUnReadFragmentNew;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.write.daily_new.WriteDailyReportNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作汇报：提交的日报带着今日工作和接收人保存、打开写的人的日报详情（更多，未读的接收人）并列在我发出的里；接收人看到的行和详情带着写的人和时间，
 * 打开后为已读（详情列出已读的接收人）、不再列在未读里；没有接收人时不提交。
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
            WriteDailyReportNewActivity write = open();
            fillWork(write, work, "编写接口文档");
            TestSupport.pickPerson(0, TestSupport.person(receiverId, "接收人"));
            write.findViewById(R.id.btn_submit).performClick();
            TestSupport.waitUntil("the report is submitted", write::isFinishing);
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
    public void reportWithoutReceiverIsNotSubmitted() {
        WriteDailyReportNewActivity write = open();
        fillWork(write, "整理需求", "评审需求");
        write.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil("the missing receiver is reported",
                () -> "请选择发给谁".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        assertNull(shadowOf(write).peekNextStartedActivity());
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
