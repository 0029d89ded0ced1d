/*
 * Checks the AI report home list, the custom report list and the create form under Robolectric,
 * against a backend started and signed into a team before each test. Data is seeded through REST
 * calls: customers through customer, ready custom reports through report. Reports are also made
 * through the create form by make, which fills in the whole form. Started activities are taken
 * from Robolectric's shadow records and shown with TestSupport. Results from the create form are
 * passed back to the list by hand. Expected dates come from LocalDate.now(), so they follow the
 * current week and month.
 */
package com.brarerix.common.ai_report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.create.AiReportCustomCreateActivity;
import com.brarerix.common.ai_report.ai_report_custom.list.AiReportCustomListActivity;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewAdapterData;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AiReportComData;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * AI 报告：首页按周报告、月报告列出团队上周、上月的报告，打开后是其周期和按周期数出的记录；自定义报告里已生成的报告列出并可打开，
 * 生成中的报告点了不打开；在创建页生成的报告（没选数据范围、或人员又都取消时不生成）以“谁的什么报告(范围)”列出，已生成，打开后数出所选模块的记录。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AiReportTest {

    @Before
    public void setUp() {
        // This runs before every test, so each test starts with a fresh backend and a signed-in
        // user who has a team.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void theTeamsWeekReportIsListedAndOpensWithItsCounts() {
        // with(MONDAY) moves back to this ISO week's Monday, and minusWeeks(1) then gives last
        // week's Monday. For example, on a Thursday it goes back three days and then seven more.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        // a customer of the team kept as made last Wednesday, and one made now
        customer("潍坊恒润机械", monday.plusDays(2).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 10:00");
        // This customer is made now, which is outside last week, so the week report must not count
        // it.
        customer("潍坊云启软件", null);

        // As the workbench opens it; the team's reports are asked for first.
        AiReportNewActivity home = Robolectric.buildActivity(AiReportNewActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        TestSupport.settle();
        // Group 0 of the adapter data is the week report and group 1 is the month report.
        List<?> groups = TestSupport.adapterOf(root, R.id.recycler_view).getData();
        AiReportNewAdapterData week = (AiReportNewAdapterData) groups.get(0);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM/dd");
        // The week label runs from Monday to Monday plus 6 days, written MM/dd~MM/dd.
        assertEquals(monday.format(day) + "~" + monday.plusDays(6).format(day), week.getDate());
        assertEquals("团队周综合报告", week.getListItem().get(0).getTitle());
        assertEquals("团队月综合报告", ((AiReportNewAdapterData) groups.get(1)).getListItem().get(0).getTitle());

        // This taps child item 0 inside outer row 0, which is the first report of the week group.
        TestSupport.clickRow(TestSupport.rowAt(root, R.id.recycler_view, 0), R.id.recycler_view_child, 0);
        // The detail was started for a result, so it is read through
        // getNextStartedActivityForResult.
        Activity detail = TestSupport.show(shadowOf(home).getNextStartedActivityForResult().intent);
        TestSupport.settle();
        DateTimeFormatter dotted = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // The detail shows the same Monday-to-Sunday span in yyyy.MM.dd form, joined by "-".
        assertEquals(monday.format(dotted) + "-" + monday.plusDays(6).format(dotted),
                TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_date_range));
        // Only the Wednesday customer counts here, so the grid cell reads "客户 1个".
        AiReportComData customers = TestSupport.itemOf(TestSupport.adapterOf(detail.getWindow().getDecorView(),
                R.id.recycler_view), AiReportComData::getDesc, "客户 1个");
        assertEquals(1, customers.getTrend());

        // 查看详情: a page per module, 客户's the week's customers by day, the one of Wednesday
        detail.findViewById(R.id.layout_open).performClick();
        Activity pages = TestSupport.show(shadowOf(detail).getNextStartedActivity());
        TestSupport.settle();
        TestSupport.clickText(pages.findViewById(R.id.tabLayout), "客户");
        ViewPager pager = pages.findViewById(R.id.viewPager);
        // The page is the fragment FragmentPagerAdapter gives for the current item, which is the
        // one the tab click selected.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        LineDataSet line = (LineDataSet) ((LineChart) page.findViewById(R.id.lineChart)).getLineData()
                .getDataSetByIndex(0);
        assertEquals("每日客户（个）", TestSupport.textOf(page, R.id.tv_chart_title));
        // The loop sums the y value of every entry in the chart's first data set.
        float total = 0;
        for (int i = 0; i < line.getEntryCount(); i++) {
            total += line.getEntryForIndex(i).getY();
        }
        // The expected values are 7 daily entries, 1 customer at index 2, and a total of 1. Index
        // 0 is Monday, so index 2 is Wednesday. The list mixes a boxed Integer with Floats,
        // matching the types of getEntryCount and getY.
        assertEquals(Arrays.asList(7, 1f, 1f),
                Arrays.asList(line.getEntryCount(), line.getEntryForIndex(2).getY(), total));
    }

    @Test
    public void generatedReportOpensAndGeneratingOneDoesNot() {
        // Two reports are seeded, one with status "2" and one with status "1". Only the first
        // report's id is kept, for the intent check.
        String done = report("本周销售分析(多人)", "2");
        report("本月人事分析(团队)", "1");

        AiReportCustomListActivity list = Robolectric.buildActivity(AiReportCustomListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        // The wait needs exactly two rows. The order the rows come back in is not assumed.
        TestSupport.waitUntil("the reports are listed", () -> adapter.getData().size() == 2);

        // Finds the row with status "1": if row 0 has it, generating is 0, otherwise 1.
        int generating = "1".equals(((AiReportCustomDataVO.AiReportCustomBean) adapter.getData().get(0)).getStatus()) ? 0 : 1;
        // The click listener is called directly. No activity may start for the status-"1" row.
        adapter.getOnItemClickListener().onItemClick(adapter, root, generating);
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // 1 - generating is the other row, the status-"2" report, which must start the foreground
        // detail with its id and type 3.
        adapter.getOnItemClickListener().onItemClick(adapter, root, 1 - generating);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AIReportNewDetailForegroundActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done, detail.getStringExtra("id"));
        assertEquals(3, detail.getIntExtra("type", 0));
    }

    @Test
    public void reportsMadeOnTheCreateScreenAreListedReadyAndOpenWithTheirCounts() {
        // Both customers are made now, so they fall in this week and this month.
        customer("潍坊恒润机械", null);
        customer("潍坊云启软件", null);
        AiReportCustomListActivity list = Robolectric.buildActivity(AiReportCustomListActivity.class).setup().get();
        // Period 0 with no modules makes the week report. Period 1 with 客户 makes the month report.
        make(list, 0);
        make(list, 1, "客户");

        // the user's week and month reports, each of the user alone, in rows that show them
        String me = SharedUtils.getUserName();
        // The titles are compared as sets, so the list order does not matter.
        Set<String> expected = new HashSet<>(Arrays.asList(me + "的周报告(个人)", me + "的月报告(个人)"));
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("both reports are listed", () -> rows.getData().size() == 2);
        Set<String> titles = new HashSet<>();
        for (Object row : rows.getData()) {
            titles.add(((AiReportCustomDataVO.AiReportCustomBean) row).getTitle());
        }
        assertEquals(expected, titles);
        assertEquals("个人", TestSupport.textOf(TestSupport.list(list.getWindow().getDecorView(), R.id.recycler_view),
                R.id.tv_content));

        // the month's report of 客户 alone is a sales report: its counts as text, over this month
        TestSupport.clickRowShowing(list.getWindow().getDecorView(), R.id.recycler_view, me + "的月报告");
        Activity month = TestSupport.show(shadowOf(list).getNextStartedActivityForResult().intent);
        TestSupport.settle();
        // The month runs from its first day to plusMonths(1).minusDays(1). In a 30-day month, for
        // example, that is day 30.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        DateTimeFormatter dotted = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(first.format(dotted) + "-" + first.plusMonths(1).minusDays(1).format(dotted),
                TestSupport.textOf(month.getWindow().getDecorView(), R.id.tv_date_range));
        // Both customers count this month and none count last month, which gives "客户 2个（上月 0个）".
        assertEquals("客户 2个（上月 0个）", TestSupport.textOf(month.getWindow().getDecorView(),
                R.id.tv_report_focus_content));
        // the week's, with no module picked, counts every module in its grid
        TestSupport.clickRowShowing(list.getWindow().getDecorView(), R.id.recycler_view, me + "的周报告");
        Activity week = TestSupport.show(shadowOf(list).getNextStartedActivityForResult().intent);
        TestSupport.settle();
        // The week report with no modules picked still has a 客户 cell, counting the same two
        // customers.
        assertEquals(1, TestSupport.<AiReportComData>itemOf(TestSupport.adapterOf(week.getWindow().getDecorView(),
                R.id.recycler_view), AiReportComData::getDesc, "客户 2个").getTrend());
    }

    @Test
    public void membersAllUnpickedInThePickerLeaveNoScopeToReportOn() {
        AiReportCustomListActivity list = Robolectric.buildActivity(AiReportCustomListActivity.class).setup().get();
        // img_add opens the create form for a result, which is taken from the shadow's next
        // started activity for result.
        list.findViewById(R.id.img_add).performClick();
        AiReportCustomCreateActivity create = (AiReportCustomCreateActivity) TestSupport.show(
                shadowOf(list).getNextStartedActivityForResult().intent);
        TestSupport.settle();
        create.findViewById(R.id.tv_data_scope).performClick();
        TestSupport.submitLatestPicker();
        // the user picked in the member picker, then unpicked there again
        for (int pass = 0; pass < 2; pass++) {
            // The picker is started again on each pass, and each time the picker instance is read
            // from the shadow's next started activity.
            create.findViewById(R.id.tv_data_scope_value).performClick();
            Activity picker = TestSupport.show(shadowOf(create).getNextStartedActivity());
            TestSupport.waitUntil("the members are listed", () -> TestSupport.rowsOf(picker.getWindow().getDecorView(),
                    com.velvalor.R.id.activity_single_select_many_memberRecycler) > 0);
            TestSupport.clickRowShowing(picker.getWindow().getDecorView(),
                    com.velvalor.R.id.activity_single_select_many_memberRecycler, SharedUtils.getUserName());
            picker.findViewById(com.velvalor.R.id.activity_single_select_many_member_bottomSure).performClick();
        }
        // Confirming with no member left selected must show the toast for choosing a person or
        // department.
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        assertEquals("请选择人员或者部门", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes a report on the create screen that the list's add button opens: first 生成报告 with nothing chosen, then
     * the modules named ticked, 个人数据 of the user picked in the member picker, the period's type at that place (周,
     * 月), its first offer and 生成报告; the list is told as the create screen tells it.
     */
    private static void make(AiReportCustomListActivity list, int period, String... modules) {
        list.findViewById(R.id.img_add).performClick();
        // The IntentForResult is kept so the create form's result can later be delivered to the
        // list with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AiReportCustomCreateActivity create = (AiReportCustomCreateActivity) TestSupport.show(started.intent);
        TestSupport.settle();
        View groups = create.getWindow().getDecorView();
        // For each module name, the group rows are scanned and the first row whose text contains
        // the name is tapped. A name found in no row is skipped silently.
        for (String module : modules) {
            for (int i = 0; i < TestSupport.rowsOf(groups, R.id.recycler_view); i++) {
                View group = TestSupport.rowAt(groups, R.id.recycler_view, i);
                if (TestSupport.findText(group, module) != null) {
                    TestSupport.clickText(group, module);
                    break;
                }
            }
        }
        // Confirming before any scope is chosen must show the data-scope toast. This check runs on
        // every call of make.
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        assertEquals("请选择数据范围", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.tv_data_scope).performClick();
        TestSupport.submitLatestPicker();
        create.findViewById(R.id.tv_data_scope_value).performClick();
        Activity picker = TestSupport.show(shadowOf(create).getNextStartedActivity());
        TestSupport.waitUntil("the members are listed", () -> TestSupport.rowsOf(picker.getWindow().getDecorView(),
                com.velvalor.R.id.activity_single_select_many_memberRecycler) > 0);
        TestSupport.clickRowShowing(picker.getWindow().getDecorView(),
                com.velvalor.R.id.activity_single_select_many_memberRecycler, SharedUtils.getUserName());
        picker.findViewById(com.velvalor.R.id.activity_single_select_many_member_bottomSure).performClick();
        create.findViewById(R.id.tv_date_type).performClick();
        // The index passed to the date-type picker is the period the caller asked for.
        TestSupport.submitLatestPicker(period);
        create.findViewById(R.id.tv_date_scope).performClick();
        TestSupport.submitLatestPicker();
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        // The form finishing marks the report as made, and only then is its result code read.
        TestSupport.waitUntil("the report is made", create::isFinishing);
        // The list was built on its own by Robolectric, so the create form's result is delivered
        // to it by hand, with no data intent.
        shadowOf(list).receiveResult(started.intent, shadowOf(create).getResultCode(), null);
    }

    /**
     * A customer of the team, as the customer form keeps one, made at the time given (now for null).
     */
    private static void customer(String name, String createTime) {
        // createTime goes into the record unchanged, including null.
        TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", name, "createTime", createTime));
    }

    /**
     * Posts a custom report with type 3 and a fixed dateScope, and returns the id read from the
     * response object. The call would throw if the response is not a JSON object.
     */
    private static String report(String title, String status) {
        JsonObject report = new JsonObject();
        report.addProperty("title", title);
        report.addProperty("status", status);
        report.addProperty("type", 3);
        report.addProperty("dateScope", "03.01-03.07");
        // As the custom report screen asks for one (aiReport/customReport).
        return TestSupport.post("/api-bi/api/v1/aiReport/customReport", report).getAsJsonObject().get("id").getAsString();
    }
}
