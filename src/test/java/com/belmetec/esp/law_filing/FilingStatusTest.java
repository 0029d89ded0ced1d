/*
 * Robolectric tests of how a filing's status shows across the approval tabs, the post filing list,
 * the advance filing list and the post filing start screen. Each test starts a backend with a
 * signed-in user and a new team, and takes one nanoTime suffix per test so its company names stand
 * apart from earlier data. Filings are posted straight to the save endpoint by filing, approved by
 * driving FilingApproveActivity in approve, and read back as company-to-status maps through rows.
 * tab finds a MyApproveActivity tab's list by its ApproveFragment argument, and open clicks a
 * listed company and returns the intent that click started.
 */
package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.approve.ApproveFragment;
import com.belmetec.esp.law_filing.approve.FilingApproveActivity;
import com.belmetec.esp.law_filing.approve.MyApproveActivity;
import com.belmetec.esp.law_filing.check_item.CheckItemActivity;
import com.belmetec.esp.law_filing.filing.AdvanceFilingActivity;
import com.belmetec.esp.law_filing.filing.FilingDetailRatedActivity;
import com.belmetec.esp.law_filing.filing.SaveFilingModel;
import com.belmetec.esp.law_filing.post.AddPostFilingActivity;
import com.belmetec.esp.law_filing.post.PostFilingActivity;
import com.belmetec.esp.law_filing.post.PostFilingStartActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 执法报备：同意或拒绝后报备离开“待审批”，列在“已审批”里并显示新状态；待报备的执法补了事后报备就成为未评价；
 * 报备列表不列出检查事项；事后报备页拿到二维码地址。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FilingStatusTest {

    /**
     * Set afresh in setUp, so every company name within one test shares the same suffix.
     */
    private long n;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("县市场监管局", 2);
        n = System.nanoTime() % 100000;
    }

    @Test
    public void agreedAndRefusedFilingsMoveToTheDoneTab() {
        // Both filings are approved with the same typed opinion; they differ only in whether
        // consent or reject is pressed.
        approve(filing("恒安机械" + n, null), R.id.consent_bt);
        approve(filing("瑞丰纺织" + n, null), R.id.reject_bt);

        MyApproveActivity approvals = Robolectric.buildActivity(MyApproveActivity.class).setup().get();
        // The done tab is index 1; the check is for at least two rows rather than exactly two, so
        // that other rows in the tab do not make it fail.
        TestSupport.waitUntil("both are approved", () -> rows(tab(approvals, 1)).size() >= 2);
        // The waiting tab loads on its own; its answer is let in before it is read.
        TestSupport.settle();
        Map<String, String> waiting = rows(tab(approvals, 0));
        Map<String, String> done = rows(tab(approvals, 1));
        // rows maps company names to status labels, so a null here means the company is absent
        // from the waiting tab.
        assertNull(waiting.get("恒安机械" + n));
        assertNull(waiting.get("瑞丰纺织" + n));
        // Consent leaves the filing labelled 待检查 and refusal labels it 已拒绝.
        assertEquals("待检查", done.get("恒安机械" + n));
        assertEquals("已拒绝", done.get("瑞丰纺织" + n));
    }

    @Test
    public void aPostFilingSavedForAFilingWaitingForItIsToBeRated() {
        // Both filings are posted with status 1; only the first later gets a post filing, so the
        // second serves as the unchanged comparison.
        String id = filing("恒安机械" + n, 1);
        filing("瑞丰纺织" + n, 1);
        PostFilingActivity list = Robolectric.buildActivity(PostFilingActivity.class).setup().get();
        // Before any post filing exists, clicking the row is expected to start the post filing
        // form.
        assertEquals(AddPostFilingActivity.class.getName(), open(list, "恒安机械" + n).getComponent().getClassName());

        AddPostFilingActivity add = Robolectric.buildActivity(AddPostFilingActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        SaveFilingModel post = new SaveFilingModel();
        // The post filing carries the advance filing's id, parsed from the string the server
        // returned, which ties the two together.
        post.setId(Long.parseLong(id));
        post.setReason("现场核查无违法行为");
        add.mPresenter.savePostFiling(post);
        TestSupport.waitUntil("the post filing is saved", add::isFinishing);

        // A new list activity loads the rows again, so the changed status comes from the server.
        list = Robolectric.buildActivity(PostFilingActivity.class).setup().get();
        assertEquals(FilingDetailRatedActivity.class.getName(), open(list, "恒安机械" + n).getComponent().getClassName());
        // The untouched filing still opens the form, so the change is limited to the filing whose
        // post filing was saved.
        assertEquals(AddPostFilingActivity.class.getName(), open(list, "瑞丰纺织" + n).getComponent().getClassName());
        assertEquals("未评价", rows(list.findViewById(R.id.advance_filing_rv)).get("恒安机械" + n));
    }

    @Test
    public void theFilingListHoldsNoCheckItems() {
        filing("恒安机械" + n, null);
        CheckItemActivity items = Robolectric.buildActivity(CheckItemActivity.class).setup().get();
        items.findViewById(R.id.add_check_item_iv).performClick();
        ((EditText) items.findViewById(R.id.item_content_et)).setText("消防通道" + n);
        items.findViewById(R.id.add_check_item_bt).performClick();
        // There is no visible condition to poll for here, so settle lets the add request finish
        // before the filing list is opened.
        TestSupport.settle();

        AdvanceFilingActivity filings = Robolectric.buildActivity(AdvanceFilingActivity.class).setup().get();
        TestSupport.settle();
        Map<String, String> rows = rows(filings.findViewById(R.id.advance_filing_rv));
        assertEquals("待审批", rows.get("恒安机械" + n));
        // No row is expected under a null company key, so the check item added above has not
        // turned into a row of this list.
        assertEquals(null, rows.get(null));
    }

    @Test
    public void thePostFilingStartGetsItsCodeAddress() {
        Robolectric.buildActivity(PostFilingStartActivity.class).setup();
        TestSupport.settle();
        // After the screen has settled, the absence of any toast means loading its code address
        // raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A filing as the advance filing form saves it (with the status the law enforcement left it in, when given).
     */
    private static String filing(String company, Integer status) {
        // The status entry is included even when status is null; the returned string is the "id"
        // field of the server's JSON answer.
        return TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("companyName", company,
                "reason", "例行安全检查", "filingType", 0, "enforceLawType", 0, "status", status,
                "lawBeginTime", "2026-12-01 09:00", "lawEndTime", "2026-12-01 11:00"))
                .getAsJsonObject().get("id").getAsString();
    }

    /**
     * Agrees or refuses on the approval screen that the pending tab opens.
     */
    private static void approve(String id, int button) {
        // Status 0 is what the pending tab passes, so the screen opens in the state where consent
        // and reject can be used.
        FilingApproveActivity approve = Robolectric.buildActivity(FilingApproveActivity.class,
                new Intent().putExtra("status", 0).putExtra("id", id)).setup().get();
        ((EditText) approve.findViewById(R.id.suggest_content_et)).setText("已核实");
        approve.findViewById(button).performClick();
        TestSupport.waitUntil("the approval is sent", approve::isFinishing);
    }

    private static RecyclerView tab(MyApproveActivity approvals, int index) {
        for (android.support.v4.app.Fragment fragment : approvals.getSupportFragmentManager().getFragments()) {
            // Each tab is an ApproveFragment whose "param1" argument holds its index; the default
            // of -1 can never equal the indexes 0 or 1 that the tests ask for.
            if (fragment instanceof ApproveFragment && fragment.getArguments().getInt("param1", -1) == index) {
                return fragment.getView().findViewById(R.id.approve_rv);
            }
        }
        // Failing with an AssertionError marks a missing tab as a test failure with the index that
        // was asked for.
        throw new AssertionError("no tab " + index);
    }

    /**
     * The company and status label of each row.
     */
    private static Map<String, String> rows(RecyclerView list) {
        return TestSupport.rowTexts(list, R.id.company_name_tv, R.id.filing_status_tv);
    }

    private static Intent open(Activity list, String company) {
        RecyclerView rows = list.findViewById(R.id.advance_filing_rv);
        // Rows arrive asynchronously, so this waits until the company is listed before laying out
        // and clicking.
        TestSupport.waitUntil(company + " is listed", () -> rows(rows).containsKey(company));
        // The rows need a layout before they have views that can be clicked.
        TestSupport.layout(rows);
        TestSupport.clickText(rows, company);
        // Robolectric records the intent that the click started without launching it; callers
        // inspect its component or build the activity from it.
        return shadowOf(list).getNextStartedActivity();
    }
}
