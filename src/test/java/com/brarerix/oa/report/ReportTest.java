package com.brarerix.oa.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.read.fragment.ReadReportFragment;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.write.daily_new.WriteDailyReportNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.util.List;

/**
 * 工作汇报：提交的日报带着今日工作和接收人保存、打开日报详情并列在看汇报里；没有接收人时不提交。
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

        JsonArray saved = TestSupport.listOf(TestSupport.get(
                "/api-report/v1/oa/report/queryReportList", "reportTypeName", "日报"));
        JsonObject report = null;
        for (int i = 0; i < saved.size(); i++) {
            JsonObject candidate = saved.get(i).getAsJsonObject();
            if (done.equals(candidate.getAsJsonArray("finishWorkList").get(0).getAsJsonObject().get("content").getAsString())) {
                report = candidate;
            }
        }
        if (report == null) {
            throw new AssertionError("report not saved: " + saved);
        }
        assertEquals(report.get("reportId").getAsString(), next.getStringExtra("reportId"));
        assertEquals(4007L, report.getAsJsonArray("receiverDTOList").get(0).getAsJsonObject().get("receiverId").getAsLong());
        assertEquals(SharedUtils.getCompanyId(), report.get("companyId").getAsString());

        ReportMainActivity reports = Robolectric.buildActivity(ReportMainActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(
                TestSupport.fragmentOf(reports, ReadReportFragment.class).getView(), R.id.recycler_view);
        String id = report.get("id").getAsString();
        TestSupport.waitUntil("the report is listed",
                () -> TestSupport.indexOf(rows,
                        (LookReportResultBean.PageInfoBean row) -> String.valueOf(row.getId()), id) >= 0);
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
