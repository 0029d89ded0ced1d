package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity;
import com.belmetec.esp.law_filing.post.PostFilingActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 执法事后报备：已报备的执法列在事后报备列表里，点开显示它的检查事由。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostFilingTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void filedInspectionIsListedAndShowsItsReason() {
        String company = "恒安机械" + System.nanoTime() % 100000;
        // status 2: reported and not yet rated, so the row opens the rated detail screen.
        TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("companyName", company,
                "reason", "群众举报夜间施工噪音", "status", 2, "filingType", 0, "enforceLawType", 0,
                "lawBeginTime", "2026-12-01 09:00", "lawEndTime", "2026-12-01 11:00"));

        PostFilingActivity list = Robolectric.buildActivity(PostFilingActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.advance_filing_rv);
        TestSupport.waitUntil("the filing is listed", () -> rowOf(recyclerView, company) != null);
        rowOf(recyclerView, company).performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FilingDetailRatedActivity.class.getName(), opened.getComponent().getClassName());
        FilingDetailRatedActivity detail = Robolectric.buildActivity(FilingDetailRatedActivity.class, opened).setup().get();
        TextView reason = detail.findViewById(R.id.reason_content_et);
        TestSupport.waitUntil("the reason is shown", () -> "群众举报夜间施工噪音".equals(reason.getText().toString()));
    }

    private static android.view.View rowOf(RecyclerView recyclerView, String company) {
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 10000);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            android.view.View row = recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.company_name_tv);
            if (name != null && company.equals(name.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
