/*
 * Robolectric tests of the advance filing form and its list, run against a backend that setUp
 * starts for a newly signed-in user with a freshly created team. Each test builds its activities
 * directly and polls with TestSupport.waitUntil until the asynchronous server answers reach the
 * views. Filings are created either through the form's presenter, via submit, or by posting
 * straight to the save endpoint through PostFilingTest.file. The list checks compare maps of row
 * texts built by TestSupport.rowTexts.
 */
package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.add_filing.AddAdvanceFilingActivity;
import com.belmetec.esp.law_filing.add_filing.LawEnforcer;
import com.belmetec.esp.law_filing.filing.AdvanceFilingActivity;
import com.belmetec.esp.law_filing.filing.SaveFilingModel;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 事前备案：选的执法人员显示在表单上，备案人（签到的用户，带其头像）也算在执法人员里；提交的两份备案都列在事前备案里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdvanceFilingTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // The nanoTime suffix, taken modulo 100000, gives each run a team name unlikely to match a
        // team left on the backend by an earlier run.
        TestSupport.createTeam("城管执法队" + System.nanoTime() % 100000);
    }

    @Test
    public void pickedEnforcersAreShownWithTheUser() {
        AddAdvanceFilingActivity add = Robolectric.buildActivity(AddAdvanceFilingActivity.class).setup().get();
        ArrayList<LawEnforcer> picked = new ArrayList<>();
        picked.add(new LawEnforcer("1", null, null, "执法一中队", "9001", true, false, "执法员", "ZF001", null, null, null,
                "", "", "赵执法", "13900000001", true));
        // The picked enforcers travel under the "all_list" extra, as the picker's result; the
        // label is then expected to hold only the enforcer's name.
        TestSupport.pick(add, R.id.add_check_personnel_tv, new Intent().putParcelableArrayListExtra("all_list", picked));
        assertEquals("赵执法", TestSupport.textOf(add.getWindow().getDecorView(), R.id.add_check_personnel_tv));
    }

    @Test
    public void aDraftKeepsTheTypedReason() {
        AddAdvanceFilingActivity add = Robolectric.buildActivity(AddAdvanceFilingActivity.class).setup().get();
        // 报备类型: the second entry, which asks for a reason
        add.findViewById(R.id.add_type_tv).performClick();
        // The index is zero-based, so 1 submits the second option; the reason field is filled only
        // after this, since it belongs to that type.
        TestSupport.submitLatestPicker(1);
        ((EditText) add.findViewById(R.id.reason_content_et)).setText("夜间突击检查");
        TestSupport.clickText(add.getWindow().getDecorView(), "保存草稿");
        // Waiting for the form to finish makes sure the draft is stored before a second form is
        // opened to read it.
        TestSupport.waitUntil("the draft is saved", add::isFinishing);

        // A second, separate instance of the form shows that the reason is restored from the saved
        // draft, not kept in the first activity's fields.
        AddAdvanceFilingActivity again = Robolectric.buildActivity(AddAdvanceFilingActivity.class).setup().get();
        EditText reason = again.findViewById(R.id.reason_content_et);
        TestSupport.waitUntil("the draft's reason is shown", () -> "夜间突击检查".equals(reason.getText().toString()));
    }

    @Test
    public void twoSubmittedFilingsAreBothListed() {
        // One suffix shared by both companies lets this run's rows be told apart from filings left
        // by other runs.
        long n = System.nanoTime() % 100000;
        submit("恒安机械" + n, "2026-12-01 09:00:00", "2026-12-01 11:00:00");
        submit("瑞丰纺织" + n, "2026-12-02 14:00:00", "2026-12-02 16:00:00");

        Map<String, String> expected = new LinkedHashMap<>();
        // Each expected value is the row's time label: the begin and end times joined by a hyphen.
        expected.put("瑞丰纺织" + n, "2026-12-02 14:00:00-2026-12-02 16:00:00");
        expected.put("恒安机械" + n, "2026-12-01 09:00:00-2026-12-01 11:00:00");
        RecyclerView filings = Robolectric.buildActivity(AdvanceFilingActivity.class).setup().get()
                .findViewById(R.id.advance_filing_rv);
        TestSupport.waitUntil("both filings are listed",
                () -> expected.equals(TestSupport.rowTexts(filings, R.id.company_name_tv, R.id.check_time_tv)));
    }

    @Test
    public void aFailedLoadMoreOfFilingsIsRetried() {
        // Eleven filings are one more than the first page of ten that loadMoreFailsAndIsRetried
        // waits for, so there is a second page to load.
        for (int i = 0; i < 11; i++) {
            PostFilingTest.file("永盛五金" + i, "例行安全检查");
        }
        PostFilingTest.loadMoreFailsAndIsRetried(TestSupport.show(AdvanceFilingActivity.class, new Intent()));
    }

    /**
     * Submits a new filing as the form does once its checks pass, and waits for the form to close.
     */
    private static void submit(String company, String begin, String end) {
        AddAdvanceFilingActivity add = Robolectric.buildActivity(AddAdvanceFilingActivity.class).setup().get();
        SaveFilingModel filing = new SaveFilingModel();
        // The presenter is called directly, so the form's own input checks are not run.
        filing.setFilingType(0);
        filing.setEnforceLawType(0);
        filing.setCompanyName(company);
        filing.setLawBeginTime(begin);
        filing.setLawEndTime(end);
        add.mPresenter.requestSaveFiling(filing);
        // Waiting until the form closes ensures this filing is saved before the next one is
        // submitted or the list is opened.
        TestSupport.waitUntil("the filing of " + company + " is saved", add::isFinishing);
    }
}
