/*
 * Tests the smart-warning list and its name search. Two warnings are posted to the AI-report
 * endpoint, WarnReportActivity is opened, and its adapter is polled until both rows show. Typing a
 * word in the search box must then shrink the list to the warning whose title contains it.
 */
package com.brarerix.common.warn_report;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 智能预警：列出团队的预警，按名称搜索只留下名称含该词的预警。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SmartWarningTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void warningsAreListedAndSearchedByName() {
        warning("回款逾期预警");
        warning("客户流失预警");

        WarnReportActivity warn = Robolectric.buildActivity(WarnReportActivity.class).setup().get();
        View root = warn.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        // Exactly 2 also means the list showed nothing beyond what this test posted.
        TestSupport.waitUntil("the warnings are listed", () -> adapter.getData().size() == 2);

        // TestSupport.find is given the view behind et_search and looks up the EditText to type
        // into there.
        TestSupport.find(warn.findViewById(R.id.et_search), EditText.class).setText("回款");
        // The search is applied asynchronously, so the test polls for one row instead of asserting
        // at once.
        TestSupport.waitUntil("the search is applied", () -> adapter.getData().size() == 1);
        assertEquals("回款逾期预警", ((AiReportListVO.ListBean) adapter.getData().get(0)).getTitle());
    }

    /**
     * Posts one warning with the given title; content and createTime are fixed because only the
     * title is checked.
     */
    private static void warning(String title) {
        JsonObject warning = new JsonObject();
        warning.addProperty("title", title);
        warning.addProperty("content", "请及时处理");
        warning.addProperty("createTime", "2030-03-01 09:00");
        // The stand-in keeps what aiReport/aiPage lists under the name its path reads (ai).
        TestSupport.post("/api-bi/api/v1/aiReport/addAi", warning);
    }
}
