package com.brarerix.common.ai_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_custom.list.AiReportCustomListActivity;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewAdapterData;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * AI 报告：首页按周报告、月报告分组，没有报告时各显示“暂无”；自定义报告里已生成的报告列出并可打开，生成中的报告点了不打开。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AiReportTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void reportHomeGroupsTheWeekAndMonthReports() {
        // As the workbench opens it; the team's reports are asked for first.
        AiReportNewActivity home = Robolectric.buildActivity(AiReportNewActivity.class).setup().get();
        TestSupport.settle();
        List<?> groups = TestSupport.adapterOf(home.getWindow().getDecorView(), R.id.recycler_view).getData();
        assertEquals(2, groups.size());
        AiReportNewAdapterData week = (AiReportNewAdapterData) groups.get(0);
        assertEquals("周报告", week.getTitle());
        assertTrue(week.getListItem().get(0).isEmpty());
        assertEquals("暂无周报告", week.getListItem().get(0).getTitle());
        assertEquals("暂无月报告", ((AiReportNewAdapterData) groups.get(1)).getListItem().get(0).getTitle());
    }

    @Test
    public void generatedReportOpensAndGeneratingOneDoesNot() {
        String done = report("本周销售分析(多人)", "2");
        report("本月人事分析(团队)", "1");

        AiReportCustomListActivity list = Robolectric.buildActivity(AiReportCustomListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        TestSupport.waitUntil("the reports are listed", () -> adapter.getData().size() == 2);

        int generating = "1".equals(((AiReportCustomDataVO.AiReportCustomBean) adapter.getData().get(0)).getStatus()) ? 0 : 1;
        adapter.getOnItemClickListener().onItemClick(adapter, root, generating);
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        adapter.getOnItemClickListener().onItemClick(adapter, root, 1 - generating);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AIReportNewDetailForegroundActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done, detail.getStringExtra("id"));
        assertEquals(3, detail.getIntExtra("type", 0));
    }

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
