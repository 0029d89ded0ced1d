/*
 * Robolectric tests of the data-reporting screens, run against the backend that TestSupport
 * starts, with a team user signed in before each test. seedReportType posts a monthly period type
 * and a one-item template under a new numeric type. The tests then drive the type list, the entry
 * screen, the details screen and the record list by clicking views and submitting pickers, and
 * they wait with TestSupport.waitUntil wherever the screen loads asynchronously. file() chains
 * these steps into one filing. Each screen is built from the intent that the previous screen
 * started, which is read with shadowOf(...).getNextStartedActivity().
 */
package com.brarerix.pes.data_provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.create_type.CreateDataProvideTypeFragment;
import com.brarerix.pes.data_provide.create_type.create_provide.WriteDataProvideActivity;
import com.brarerix.pes.data_provide.details.DataProvideDetailsActivity;
import com.brarerix.pes.data_provide.record.DataProvideRecordFragment;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.brarerix.pes.model.result.DataProvideVO;
import com.brarerix.pes.model.result.TemplateListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 数据填报：从“填报”列出的报表类型填报，填报后打开它的详情，并出现在填报记录里（记录里只有填报的报表）；存下的草稿再次填报时带出；没有数据范围、开始时间的填报不提交；未修改的不存草稿。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataProvideTest {

    /**
     * Runs before every test, so each test starts with the backend up and a team user signed in.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void filedReportIsListedAndShownInDetail() {
        // Two distinct types are seeded, so the second filing later in the test adds a record with
        // a different title.
        String type = seedReportType();
        String other = seedReportType();
        String name = "销售月报" + type;
        WriteDataProvideActivity write = file(type);
        // file() picked the first month on the entry screen, and the details screen must show the
        // same text.
        String month = ((TextView) write.findViewById(R.id.tv_time_value)).getText().toString();

        // The entry screen opens the filed report's details.
        Intent opened = shadowOf(write).getNextStartedActivity();
        assertEquals(DataProvideDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The record title is the user name, then 的, then the template name; for a user U and type
        // 742315 it reads U的销售月报742315.
        String title = SharedUtils.getUserInfo().getUserName() + "的" + name;
        DataProvideDetailsActivity details = Robolectric.buildActivity(DataProvideDetailsActivity.class, opened)
                .setup().get();
        TextView shownTitle = details.findViewById(R.id.tv_title);
        // The details load asynchronously, so the test waits for the title; contentEquals compares
        // the CharSequence without first converting it to a String.
        TestSupport.waitUntil("the details are shown", () -> title.contentEquals(shownTitle.getText()));
        // 个人 is how the details show the first data range that chooseRangeAndPeriod picked.
        assertEquals("个人", ((TextView) details.findViewById(R.id.tv_data_range)).getText().toString());
        assertEquals(month, ((TextView) details.findViewById(R.id.tv_data_time)).getText().toString());
        // The template's item with the value filed (an item left empty is filed as 0).
        BaseQuickAdapter<?, ?> items = TestSupport.adapterOf(details.getWindow().getDecorView(), R.id.rv_list);
        // seedReportType gives the template a single collect item, and file() never types a value
        // into it.
        assertEquals(1, items.getData().size());
        assertEquals("0", ((DataProvideDetailsVO.FieldDataBean.ItemListBean) items.getData().get(0)).getCollectItem()
                .get(0).getValue());

        // A new main screen is built so that the record tab loads after the filing.
        DataProvideActivity main = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        DataProvideRecordFragment records = TestSupport.fragmentOf(main, DataProvideRecordFragment.class);
        // waitForItem returns the row whose title matches. The first data range is stored with the
        // scope value "1".
        DataProvideVO.RecordsBean report = TestSupport.waitForItem(records.getView(), R.id.recycler_view,
                DataProvideVO.RecordsBean::getTitle, title);
        assertEquals("1", report.getDataScope());

        // With a second report filed, the record lists the two reports and nothing else (not the report types).
        file(other);
        String otherTitle = SharedUtils.getUserInfo().getUserName() + "的销售月报" + other;
        // Another main screen is built rather than reusing the first one, so its record list is
        // loaded with both filings in place.
        DataProvideActivity again = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        View listed = TestSupport.fragmentOf(again, DataProvideRecordFragment.class).getView();
        // The test waits for the second title before reading the rows, so the list is not read
        // before the reload has finished.
        TestSupport.waitForItem(listed, R.id.recycler_view, DataProvideVO.RecordsBean::getTitle, otherTitle);
        List<String> titles = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(listed, R.id.recycler_view).getData()) {
            titles.add(((DataProvideVO.RecordsBean) row).getTitle());
        }
        // Comparing as sets ignores row order. The size check on the next line catches a
        // duplicated row that the set would hide.
        assertEquals(new HashSet<>(Arrays.asList(title, otherTitle)), new HashSet<>(titles));
        assertEquals(2, titles.size());
    }

    /**
     * Files a report of the type from the 填报 tab, which lists the report types (a page of them, asked for in the
     * path) and opens the entry screen on a tap; the first data range and period, the period's first month.
     */
    private static WriteDataProvideActivity file(String type) {
        // Each call builds its own main screen, so file() can run more than once in a test.
        DataProvideActivity start = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        View types = TestSupport.viewOf(start, CreateDataProvideTypeFragment.class);
        String name = "销售月报" + type;
        // The type list loads from the backend, so the row is waited for before it is tapped.
        TestSupport.waitForItem(types, R.id.recycler_view, TemplateListVO.RecordsBean::getName, name);
        TestSupport.clickRowShowing(types, R.id.recycler_view, name);
        // Tapping the row starts the entry screen, with the type carried in the id extra.
        Intent entry = shadowOf(start).getNextStartedActivity();
        assertEquals(type, entry.getStringExtra("id"));
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class, entry).setup().get();
        chooseRangeAndPeriod(write);
        // The time value opens its picker only once a period is chosen; submitting takes the
        // picker's default, the first month.
        write.findViewById(R.id.tv_time_value).performClick();
        TestSupport.submitLatestPicker();
        write.findViewById(R.id.btn_submit).performClick();
        // The entry screen finishes only when the filing succeeds; a refused submit leaves it
        // open, as reportNeedsRangeAndStart shows.
        TestSupport.waitUntil("the report is filed", write::isFinishing);
        return write;
    }

    @Test
    public void savedDraftIsLoadedWhenTheReportIsWrittenAgain() {
        String type = seedReportType();
        // putExtra replaces the id "7" from newReport with the seeded type.
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type)).setup().get();
        chooseRangeAndPeriod(write);
        // tv_top_right comes from the base module's layout; on this screen it saves the draft.
        write.findViewById(com.brarerix.base.R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the draft is saved", () -> "保存草稿成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second entry screen is opened for the same type; with no picks made, the range, period
        // and template row can only come from the saved draft.
        WriteDataProvideActivity again = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type)).setup().get();
        TextView shown = again.findViewById(R.id.tv_time_type);
        TestSupport.waitUntil("the draft is loaded", () -> "月".contentEquals(shown.getText()));
        assertEquals("个人", ((TextView) again.findViewById(R.id.tv_data_range)).getText().toString());
        assertEquals(1, TestSupport.adapterOf(again.getWindow().getDecorView(), R.id.rv_list).getData().size());
    }

    @Test
    public void reportNeedsRangeAndStart() {
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class, newReport())
                .setup().get();
        // settle lets the screen's initial loads finish, so each toast checked comes from the
        // click that follows.
        TestSupport.settle();
        // With nothing chosen, the data range is checked first.
        write.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择数据范围", ShadowToast.getTextOfLatestToast());

        write.findViewById(R.id.tv_data_range).performClick();
        TestSupport.submitLatestPicker();
        // The form shows 本人 for the first range, while the details screen shows 个人 for it.
        assertEquals("本人", ((TextView) write.findViewById(R.id.tv_data_range)).getText().toString());
        write.findViewById(R.id.btn_submit).performClick();
        // With the range set, the missing start time is reported next, and the screen stays open.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void departmentIsAskedForAndDroppedWithTheScope() {
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", seedReportType())).setup().get();
        chooseRangeAndPeriod(write);
        write.findViewById(R.id.tv_time_value).performClick();
        TestSupport.submitLatestPicker();
        write.findViewById(R.id.tv_data_range).performClick();
        // Index 1 picks the second range, which needs a department before the report can be filed.
        TestSupport.submitLatestPicker(1);
        write.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());

        // A department picked, then the scope set back to 本人: the report is filed without the department.
        TestSupport.pickOnlyDepartment(write, R.id.tv_department);
        write.findViewById(R.id.tv_data_range).performClick();
        // Index 0 sets the scope back to the first range, the one filed without a department.
        TestSupport.submitLatestPicker(0);
        write.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil("the report is filed", write::isFinishing);
        // The details intent carries the new record's id under "ID", which is used here to fetch
        // the stored record directly.
        String id = shadowOf(write).getNextStartedActivity().getStringExtra("ID");
        JsonElement dept = TestSupport.get("/api-bi/report/reportDataInfo/" + id).getAsJsonObject()
                .getAsJsonObject("basicData").get("dept");
        // A missing dept key and a JSON null are both accepted as no department.
        assertTrue(dept == null || dept.isJsonNull());
    }

    @Test
    public void anotherPeriodTypeAsksForItsTimeAgain() {
        String type = seedReportType();
        // A weekly period type (periodType "2") and a template with no items are added to the same
        // type, so the period picker offers two entries.
        TestSupport.post("/api-bi/report/addDateType", TestSupport.record("reportType", type, "periodType", "2",
                "periodName", "周"));
        TestSupport.post("/api-bi/report/addTemplate", TestSupport.record("reportType", type, "periodType", "2",
                "templateId", "w" + type, "version", "1", "itemList", Collections.emptyList(), "type", 2,
                "name", "销售周报" + type));
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type)).setup().get();
        chooseRangeAndPeriod(write);
        // The weekly type is the first one offered, so chooseRangeAndPeriod lands on it.
        assertEquals("周", ((TextView) write.findViewById(R.id.tv_time_type)).getText().toString());
        write.findViewById(R.id.tv_time_value).performClick();
        TestSupport.submitLatestPicker();

        // Switching to index 1, the monthly type, must clear the time already picked, so the
        // submit asks for the start time again.
        write.findViewById(R.id.tv_time_type).performClick();
        TestSupport.submitLatestPicker(1);
        // The other type's template is asked for; its answer lands in this test, not in the next one's setup.
        TestSupport.settle();
        write.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void recordPagesAreListedOnceAndATabStartsAtItsFirst() {
        // Eleven records are one more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-bi/report/addReportData", TestSupport.record("basicData",
                    TestSupport.record("title", "销售日报" + i, "dataScope", "1")));
        }
        DataProvideActivity main = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        View records = TestSupport.viewOf(main, DataProvideRecordFragment.class);
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(records, R.id.recycler_view) == 10);
        // Scrolling far past the end triggers load-more for the second page.
        TestSupport.list(records, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("the next page is added", () -> TestSupport.rowsOf(records, R.id.recycler_view) > 10);
        // After the settle, exactly 11 rows means the second page was added once and not twice.
        TestSupport.settle();
        assertEquals(11, TestSupport.rowsOf(records, R.id.recycler_view));

        // Switching to the 我填报的 tab reloads from the first page, so the count drops back to 10
        // instead of keeping the 11 rows.
        TestSupport.clickText(records, "我填报的");
        TestSupport.waitUntil("the tab's first page is listed",
                () -> TestSupport.rowsOf(records, R.id.recycler_view) == 10);
    }

    @Test
    public void aFailedLoadMoreOfReportTypesOrRecordsIsRetried() {
        for (int i = 0; i < 11; i++) {
            // Eleven types and eleven records give both tabs a second page.
            seedReportType();
            TestSupport.post("/api-bi/report/addReportData", TestSupport.record("basicData",
                    TestSupport.record("title", "销售日报" + i, "dataScope", "1")));
        }
        DataProvideActivity main = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        // Both tabs go through the same check in turn: first page of ten, then
        // TestSupport.loadMoreFailsAndIsRetried.
        for (Class<? extends Fragment> tab : Arrays.asList(CreateDataProvideTypeFragment.class, DataProvideRecordFragment.class)) {
            View list = TestSupport.viewOf(main, tab);
            TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(list, R.id.recycler_view) == 10);
            TestSupport.loadMoreFailsAndIsRetried(list, R.id.recycler_view);
        }
    }

    @Test
    public void tappedPictureIsTheOneShown() {
        // A three-entry attachment list, whose first entry has no path.
        String file = "[{\"absolutePath\":\"\"},{\"absolutePath\":\"http://127.0.0.1/a.png\"},"
                + "{\"absolutePath\":\"http://127.0.0.1/b.png\"}]";
        // The post returns the new record's id, which the details screen takes under "ID".
        String id = TestSupport.post("/api-bi/report/addReportData", TestSupport.record("templateId",
                "t" + seedReportType(), "values", Collections.emptyList(), "basicData",
                TestSupport.record("title", "销售日报", "dataScope", "1", "file", file))).getAsString();
        DataProvideDetailsActivity details = Robolectric.buildActivity(DataProvideDetailsActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        View root = details.getWindow().getDecorView();
        // The photo list has an adapter only once the details have arrived.
        TestSupport.waitUntil("the pictures are shown", () -> TestSupport.adapterOf(root, R.id.rv_photo_list) != null);
        TestSupport.clickRow(root, R.id.rv_photo_list, 1);
        Intent photo = shadowOf(details).getNextStartedActivity();
        // The viewer receives a list and a position, and the path at that position is checked, so
        // the list and the index must agree on the tapped picture.
        assertEquals("http://127.0.0.1/a.png",
                photo.getStringArrayListExtra("image_list").get(photo.getIntExtra("position", -1)));
    }

    @Test
    public void unchangedReportIsNotSavedAsDraft() {
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class, newReport())
                .setup().get();
        // settle lets the form finish loading, so the unchanged state is the loaded one.
        TestSupport.settle();
        write.findViewById(com.brarerix.base.R.id.tv_top_right).performClick();
        assertEquals("未修改，不需要保存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks the first data range and period, and waits for the period's template to fill the form.
     */
    private static void chooseRangeAndPeriod(WriteDataProvideActivity write) {
        // settle lets the range options load before the range is clicked.
        TestSupport.settle();
        write.findViewById(R.id.tv_data_range).performClick();
        TestSupport.submitLatestPicker();
        write.findViewById(R.id.tv_time_type).performClick();
        TestSupport.submitLatestPicker();
        // rv_list gets its adapter only after the chosen period's template has arrived.
        TestSupport.waitUntil("the template is loaded",
                () -> ((RecyclerView) write.findViewById(R.id.rv_list)).getAdapter() != null);
    }

    private static Intent newReport() {
        // The extras the entry screen is opened with. Tests that need a seeded template replace id
        // with the seeded type.
        return new Intent().putExtra("id", "7").putExtra("name", "销售月报").putExtra("source_code", 0);
    }

    /**
     * A report type (of the 填报 tab's type 2) with a monthly period and its template, as the console configures
     * them; returns the type.
     */
    private static String seedReportType() {
        // Builds a numeric type from the clock; for example, a remainder of 42315 gives type
        // 742315.
        String type = String.valueOf(700000 + System.nanoTime() % 100000);
        TestSupport.post("/api-bi/report/addDateType", TestSupport.record("reportType", type, "periodType", "3",
                "periodName", "月"));
        // One title item with a single collect item, which is why the details and draft screens
        // show one row.
        Map<String, Object> item = TestSupport.record("titleItem", TestSupport.record("id", "11", "name", "销售"),
                "collectItem", Collections.singletonList(TestSupport.record("id", "12", "name", "销售额")));
        // templateId "t" + type is reused by tappedPictureIsTheOneShown to file a record against
        // this template.
        TestSupport.post("/api-bi/report/addTemplate", TestSupport.record("reportType", type, "periodType", "3",
                "templateId", "t" + type, "version", "1", "itemList", Collections.singletonList(item),
                "type", 2, "name", "销售月报" + type));
        return type;
    }
}
