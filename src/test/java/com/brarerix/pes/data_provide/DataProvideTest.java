package com.brarerix.pes.data_provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.PesTestSupport;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.create_type.create_provide.WriteDataProvideActivity;
import com.brarerix.pes.data_provide.details.DataProvideDetailsActivity;
import com.brarerix.pes.data_provide.record.DataProvideRecordFragment;
import com.brarerix.pes.model.result.DataProvideVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 数据填报：已填报的数据出现在填报记录里并能打开详情；存下的草稿再次填报时带出；没有数据范围、开始时间的填报不提交；未修改的不存草稿。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataProvideTest {

    @Before
    public void setUp() {
        PesTestSupport.startBackend();
        PesTestSupport.signIn();
    }

    @Test
    public void filedReportIsListedAndShownInDetail() {
        String title = PesTestSupport.USER_NAME + "的销售月报" + System.nanoTime() % 100000;
        seedReport(title);

        DataProvideActivity main = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        assertEquals("数据填报", ((TextView) main.findViewById(R.id.tv_title_top)).getText().toString());
        DataProvideRecordFragment records = PesTestSupport.fragmentOf(main, DataProvideRecordFragment.class);
        BaseQuickAdapter<?, ?> adapter = PesTestSupport.adapterOf(records.getView(), R.id.recycler_view);
        PesTestSupport.waitUntil("the report is listed", () -> find(adapter, title) != null);
        DataProvideVO.RecordsBean row = find(adapter, title);
        assertEquals("1", row.getDataScope());

        DataProvideDetailsActivity details = Robolectric.buildActivity(DataProvideDetailsActivity.class,
                new Intent().putExtra("ID", row.getId())).setup().get();
        TextView shownTitle = details.findViewById(R.id.tv_title);
        PesTestSupport.waitUntil("the details are shown", () -> title.contentEquals(shownTitle.getText()));
        assertEquals("个人", ((TextView) details.findViewById(R.id.tv_data_range)).getText().toString());
        assertEquals("2024/05", ((TextView) details.findViewById(R.id.tv_data_time)).getText().toString());
    }

    @Test
    public void savedDraftIsLoadedWhenTheReportIsWrittenAgain() {
        // The report type's periods and its template, as the console configures them.
        String type = String.valueOf(700000 + System.nanoTime() % 100000);
        JsonObject period = new JsonObject();
        period.addProperty("reportType", type);
        period.addProperty("periodType", "3");
        period.addProperty("periodName", "月");
        PesTestSupport.post("/api-bi/report/addDateType", period);
        JsonObject collect = new JsonObject();
        collect.addProperty("id", "12");
        collect.addProperty("name", "销售额");
        JsonArray collectItem = new JsonArray();
        collectItem.add(collect);
        JsonObject titleItem = new JsonObject();
        titleItem.addProperty("id", "11");
        titleItem.addProperty("name", "销售");
        JsonObject item = new JsonObject();
        item.add("titleItem", titleItem);
        item.add("collectItem", collectItem);
        JsonArray itemList = new JsonArray();
        itemList.add(item);
        JsonObject template = new JsonObject();
        template.addProperty("reportType", type);
        template.addProperty("periodType", "3");
        template.addProperty("templateId", "t" + type);
        template.addProperty("version", "1");
        template.add("itemList", itemList);
        PesTestSupport.post("/api-bi/report/addTemplate", template);

        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type)).setup().get();
        PesTestSupport.settle();
        write.findViewById(R.id.tv_data_range).performClick();
        PesTestSupport.submitLatestPicker();
        write.findViewById(R.id.tv_time_type).performClick();
        PesTestSupport.submitLatestPicker();
        PesTestSupport.settle();
        write.findViewById(com.brarerix.base.R.id.tv_top_right).performClick();
        PesTestSupport.waitUntil("the draft is saved", () -> "保存草稿成功".equals(ShadowToast.getTextOfLatestToast()));

        WriteDataProvideActivity again = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type)).setup().get();
        TextView shown = again.findViewById(R.id.tv_time_type);
        PesTestSupport.waitUntil("the draft is loaded", () -> "月".contentEquals(shown.getText()));
        assertEquals("个人", ((TextView) again.findViewById(R.id.tv_data_range)).getText().toString());
    }

    @Test
    public void reportNeedsRangeAndStart() {
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class, newReport())
                .setup().get();
        PesTestSupport.settle();
        write.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择数据范围", ShadowToast.getTextOfLatestToast());

        write.findViewById(R.id.tv_data_range).performClick();
        PesTestSupport.submitLatestPicker();
        assertEquals("本人", ((TextView) write.findViewById(R.id.tv_data_range)).getText().toString());
        write.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void unchangedReportIsNotSavedAsDraft() {
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class, newReport())
                .setup().get();
        PesTestSupport.settle();
        write.findViewById(com.brarerix.base.R.id.tv_top_right).performClick();
        assertEquals("未修改，不需要保存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * As the template list opens the entry screen for a new report.
     */
    private static Intent newReport() {
        return new Intent().putExtra("id", "7").putExtra("name", "销售月报").putExtra("source_code", 0);
    }

    /**
     * A report as the entry screen files it, with the item values the server returns for it.
     */
    private static void seedReport(String title) {
        JsonObject basic = new JsonObject();
        basic.addProperty("title", title);
        basic.addProperty("dataScope", "1");
        basic.addProperty("periodType", "3");
        basic.addProperty("periodName", "月");
        basic.addProperty("startDate", "2024/05");
        basic.addProperty("endDate", "");
        basic.addProperty("reportType", "7");
        basic.addProperty("comment", "五月销售");
        basic.addProperty("file", "[]");
        JsonObject titleItem = new JsonObject();
        titleItem.addProperty("id", "11");
        titleItem.addProperty("name", "销售");
        JsonObject collect = new JsonObject();
        collect.addProperty("id", "12");
        collect.addProperty("name", "销售额");
        collect.addProperty("value", "100");
        JsonArray collectItem = new JsonArray();
        collectItem.add(collect);
        JsonObject item = new JsonObject();
        item.add("titleItem", titleItem);
        item.add("collectItem", collectItem);
        JsonArray itemList = new JsonArray();
        itemList.add(item);
        JsonObject fieldData = new JsonObject();
        fieldData.add("itemList", itemList);
        JsonObject report = new JsonObject();
        report.add("basicData", basic);
        report.add("fieldData", fieldData);
        report.addProperty("templateId", "t7");
        report.addProperty("version", "1");
        PesTestSupport.post("/api-bi/report/addReportData", report);
    }

    private static DataProvideVO.RecordsBean find(BaseQuickAdapter<?, ?> adapter, String title) {
        for (Object item : adapter.getData()) {
            DataProvideVO.RecordsBean row = (DataProvideVO.RecordsBean) item;
            if (title.equals(row.getTitle())) {
                return row;
            }
        }
        return null;
    }
}
