package com.brarerix.pes.data_provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.PesTestSupport;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.create_type.create_provide.WriteDataProvideActivity;
import com.brarerix.pes.data_provide.details.DataProvideDetailsActivity;
import com.brarerix.pes.data_provide.record.DataProvideRecordFragment;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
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
 * 数据填报：填报后打开它的详情，并出现在填报记录里；存下的草稿再次填报时带出；没有数据范围、开始时间的填报不提交；未修改的不存草稿。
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
        String type = seedReportType();
        String name = "销售月报" + type;
        WriteDataProvideActivity write = Robolectric.buildActivity(WriteDataProvideActivity.class,
                newReport().putExtra("id", type).putExtra("name", name)).setup().get();
        PesTestSupport.settle();
        write.findViewById(R.id.tv_data_range).performClick();
        PesTestSupport.submitLatestPicker();
        write.findViewById(R.id.tv_time_type).performClick();
        PesTestSupport.submitLatestPicker();
        write.findViewById(R.id.tv_time_value).performClick();
        PesTestSupport.submitLatestPicker();
        String month = ((TextView) write.findViewById(R.id.tv_time_value)).getText().toString();
        write.findViewById(R.id.btn_submit).performClick();
        PesTestSupport.waitUntil("the report is filed", write::isFinishing);

        // The entry screen opens the filed report's details.
        Intent opened = shadowOf(write).getNextStartedActivity();
        assertEquals(DataProvideDetailsActivity.class.getName(), opened.getComponent().getClassName());
        String title = PesTestSupport.USER_NAME + "的" + name;
        DataProvideDetailsActivity details = Robolectric.buildActivity(DataProvideDetailsActivity.class, opened)
                .setup().get();
        TextView shownTitle = details.findViewById(R.id.tv_title);
        PesTestSupport.waitUntil("the details are shown", () -> title.contentEquals(shownTitle.getText()));
        assertEquals("个人", ((TextView) details.findViewById(R.id.tv_data_range)).getText().toString());
        assertEquals(month, ((TextView) details.findViewById(R.id.tv_data_time)).getText().toString());
        // The template's item with the value filed (an item left empty is filed as 0).
        BaseQuickAdapter<?, ?> items = PesTestSupport.adapterOf(details.getWindow().getDecorView(), R.id.rv_list);
        assertEquals(1, items.getData().size());
        assertEquals("0", ((DataProvideDetailsVO.FieldDataBean.ItemListBean) items.getData().get(0)).getCollectItem()
                .get(0).getValue());

        DataProvideActivity main = Robolectric.buildActivity(DataProvideActivity.class,
                new Intent().putExtra("title", "数据填报")).setup().get();
        DataProvideRecordFragment records = PesTestSupport.fragmentOf(main, DataProvideRecordFragment.class);
        BaseQuickAdapter<?, ?> adapter = PesTestSupport.adapterOf(records.getView(), R.id.recycler_view);
        PesTestSupport.waitUntil("the report is listed", () -> find(adapter, title) != null);
        assertEquals("1", find(adapter, title).getDataScope());
    }

    @Test
    public void savedDraftIsLoadedWhenTheReportIsWrittenAgain() {
        String type = seedReportType();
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
        assertEquals(1, PesTestSupport.adapterOf(again.getWindow().getDecorView(), R.id.rv_list).getData().size());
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
     * A report type with a monthly period and its template, as the console configures them; returns the type.
     */
    private static String seedReportType() {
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
        return type;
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
