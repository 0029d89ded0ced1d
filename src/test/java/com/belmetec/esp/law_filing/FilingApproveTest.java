/*
 * Robolectric test of approving a filing. It posts a pending filing straight to the save endpoint
 * and opens the approval screen with status 0 and the returned id. It then checks that consenting
 * without an opinion raises a toast and keeps the screen open, and that after an opinion is typed
 * the consent goes through. Finally it opens the rated detail screen with the same id to find that
 * opinion.
 */
package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.approve.FilingApproveActivity;
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 报备审批：没有审批意见不能同意；同意后意见记在报备上，详情里能看到。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FilingApproveTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void approvalNeedsAnOpinionThatTheDetailThenShows() {
        String company = "恒安机械" + System.nanoTime() % 100000;
        // The server answers with a JSON object whose "id" field identifies the new filing; the
        // approval and detail screens both receive it as their "id" extra.
        String id = TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("companyName", company,
                "reason", "例行安全检查", "filingType", 0, "enforceLawType", 0,
                "lawBeginTime", "2026-12-01 09:00", "lawEndTime", "2026-12-01 11:00"))
                .getAsJsonObject().get("id").getAsString();
        // The pending tab (status 0) of 我的审批 opens the approval screen.
        Intent intent = new Intent().putExtra("status", 0).putExtra("id", id);
        FilingApproveActivity approve = Robolectric.buildActivity(FilingApproveActivity.class, intent).setup().get();
        TextView shownCompany = approve.findViewById(R.id.company_tv);
        // Waiting until the company name appears ensures the filing has loaded before any button
        // is pressed.
        TestSupport.waitUntil("the filing is shown", () -> company.equals(shownCompany.getText().toString()));

        approve.findViewById(R.id.consent_bt).performClick();
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        // Letting pending work run first means a close triggered late by the refused consent would
        // still show up in the isFinishing check.
        TestSupport.settle();
        assertFalse(approve.isFinishing());

        ((EditText) approve.findViewById(R.id.suggest_content_et)).setText("同意，注意现场安全");
        approve.findViewById(R.id.consent_bt).performClick();
        TestSupport.waitUntil("the approval is sent", approve::isFinishing);

        // A new detail activity loads the filing again from the server, so finding the opinion
        // there shows it was stored with the filing.
        FilingDetailRatedActivity detail = Robolectric.buildActivity(FilingDetailRatedActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView opinion = detail.findViewById(R.id.approve_content_tv);
        TestSupport.waitUntil("the opinion is shown", () -> "同意，注意现场安全".equals(opinion.getText().toString()));
    }
}
