/*
 * Robolectric tests of the post filing screens against a backend with a signed-in user who belongs
 * to a team. Filings are posted straight to the save endpoint with status 2 through file, then
 * reached from the start screen's button, listed with their status labels, and opened into the
 * rated detail screen that shows their reason. Another test shows the post filing form and checks
 * that its submit button is on screen and that submitting without a type raises a toast. The
 * static helpers file and loadMoreFailsAndIsRetried are also called by AdvanceFilingTest, so the
 * load-more retry check is shared by both lists.
 */
package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity;
import com.belmetec.esp.law_filing.post.AddPostFilingActivity;
import com.belmetec.esp.law_filing.post.PostFilingActivity;
import com.belmetec.esp.law_filing.post.PostFilingStartActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 执法事后报备：从二维码页进入，已报备的执法（只有它们）列在事后报备列表里，点开显示它的检查事由；
 * 报备表单滚动，提交按钮留在屏幕底部，没选报备类型的不提交。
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
    public void filedInspectionsAreListedAndShowTheirReason() {
        long n = System.nanoTime() % 100000;
        String company = "恒安机械" + n;
        // status 2: reported and not yet rated, so the row opens the rated detail screen.
        file(company, "群众举报夜间施工噪音");
        file("瑞丰纺织" + n, "例行消防检查");

        // 事后报备 opens on the QR code that companies scan (its image loads meanwhile); its button leads to the list.
        PostFilingStartActivity start = Robolectric.buildActivity(PostFilingStartActivity.class).setup().get();
        TestSupport.settle(1000);
        start.findViewById(R.id.post_filing_bt).performClick();
        // The intent the button started is handed to TestSupport.show, which returns the activity
        // for it.
        PostFilingActivity list = (PostFilingActivity) TestSupport.show(shadowOf(start).getNextStartedActivity());
        RecyclerView recyclerView = list.findViewById(R.id.advance_filing_rv);
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("瑞丰纺织" + n, "未评价");
        expected.put(company, "未评价");
        // Both companies are expected in the list, each labelled 未评价.
        TestSupport.waitUntil("both filings are listed", () -> expected.equals(
                TestSupport.rowTexts(recyclerView, R.id.company_name_tv, R.id.filing_status_tv)));
        TestSupport.clickText(recyclerView, company);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FilingDetailRatedActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is used as the new activity's intent, so the detail screen receives
        // the filing's id from the row that was clicked.
        FilingDetailRatedActivity detail = Robolectric.buildActivity(FilingDetailRatedActivity.class, opened).setup().get();
        TextView reason = detail.findViewById(R.id.reason_content_et);
        TestSupport.waitUntil("the reason is shown", () -> "群众举报夜间施工噪音".equals(reason.getText().toString()));
    }

    @Test
    public void formSubmitIsOnScreenAndAsksForTheType() {
        AddPostFilingActivity add = TestSupport.show(AddPostFilingActivity.class, new Intent());
        View submit = add.findViewById(R.id.submit_bt);
        assertTrue("提交 stands on screen below the scrolling form", TestSupport.onScreen(submit));
        submit.performClick();
        // The toast carries its text in its own view, so the text is read from that view's
        // tv_content child.
        TestSupport.waitUntil("the type is asked for", () -> ShadowToast.getLatestToast() != null
                && "请选择报备类型".equals(TestSupport.textOf(ShadowToast.getLatestToast().getView(), R.id.tv_content)));
    }

    @Test
    public void aFailedLoadMoreOfFiledInspectionsIsRetried() {
        // Eleven filings are one more than the first page of ten, so there is a second page for
        // load more to fetch.
        for (int i = 0; i < 11; i++) {
            file("永盛五金" + i, "例行安全检查");
        }
        loadMoreFailsAndIsRetried(TestSupport.show(PostFilingActivity.class, new Intent()));
    }

    /**
     * Of 11 filings or more the first page lists 10; offline, load more fails and keeps them; back online, load more
     * adds the next page.
     */
    static void loadMoreFailsAndIsRetried(Activity list) {
        // Package-private and static so AdvanceFilingTest can run the same check on its own list,
        // which uses the same advance_filing_rv id.
        RecyclerView.Adapter<?> rows = list.<RecyclerView>findViewById(R.id.advance_filing_rv).getAdapter();
        // The count must be exactly ten, the first page, before the offline load more is tried.
        TestSupport.waitUntil("the first page is listed", () -> rows.getItemCount() == 10);
        // The item count is passed as a supplier, so TestSupport can read the count again after
        // the failed and the retried load.
        TestSupport.loadMoreFailsAndIsRetried(list.getWindow().getDecorView(), R.id.advance_filing_rv, rows::getItemCount);
    }

    static void file(String company, String reason) {
        // Every filing posted here has status 2 and the same time window; only the company and the
        // reason vary, and the server's answer is ignored.
        TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("companyName", company,
                "reason", reason, "status", 2, "filingType", 0, "enforceLawType", 0,
                "lawBeginTime", "2026-12-01 09:00", "lawEndTime", "2026-12-01 11:00"));
    }
}
