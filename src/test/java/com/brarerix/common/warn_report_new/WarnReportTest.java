/*
 * Tests the new warning-report list. One warning is saved through the BI endpoint and its returned
 * id is kept. The list screen is opened and its adapter polled until the warning shows. A child
 * click on the row is then simulated, and the test checks that the detail screen starts with that
 * same id.
 */
package com.brarerix.common.warn_report_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.model.WarnReportBean;
import com.brarerix.common.warn_report_new.detail.WarnReportDetailActivity;
import com.brarerix.common.warn_report_new.list.WarnReportNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 预警报告：团队的预警列出，点开进入该预警的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WarnReportTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void warningIsListedAndOpened() {
        JsonObject warning = new JsonObject();
        warning.addProperty("title", "回款逾期预警");
        warning.addProperty("reportFocus", "3笔回款已逾期");
        warning.addProperty("sendTime", "2030-03-01 09:00");
        // The save call answers with an object whose id field is the key the detail screen must
        // receive.
        String id = TestSupport.post("/api-bi/bi/warning/saveWarning", warning).getAsJsonObject().get("id").getAsString();

        WarnReportNewActivity list = Robolectric.buildActivity(WarnReportNewActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        // The list loads asynchronously; the test waits for any row and then expects this warning
        // first.
        TestSupport.waitUntil("the warning is listed", () -> adapter.getData().size() > 0);
        assertEquals("回款逾期预警", ((WarnReportBean) adapter.getData().get(0)).getTitle());

        // A bare View with the id layout_content stands for the row's content area, which is the
        // child the click listener reacts to.
        View row = new View(list);
        row.setId(R.id.layout_content);
        // The registered child-click listener is called directly for position 0, so no layout or
        // touch handling is needed.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WarnReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id extra must equal what the backend returned at save time.
        assertEquals(id, detail.getStringExtra("id"));
    }
}
