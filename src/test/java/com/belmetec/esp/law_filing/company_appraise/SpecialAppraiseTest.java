/*
 * Robolectric tests of company complaints and rating feedback. Each test starts a backend, signs
 * in and creates a team with a nanoTime-suffixed name of its own. open reaches the complaint form
 * through the add button of the list's complaint tab. openFeedback waits until exactly one filing
 * waits for its rating and opens that row's feedback form. attachProof answers the file chooser
 * with a small temporary PDF. The tests check the form's validation order, that submitted
 * complaints and a secret flag reach the server and the complaint list, that the filing list stays
 * empty, and that a saved feedback draft is shown and can be submitted.
 */
package com.belmetec.esp.law_filing.company_appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.company_appraise.add_appraise.AddCompanyAppraiseActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.AddSpecialAppraiseActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.CompanyAdvanceAppraiseListActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.CompanyAppraiseListActivity;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.FeedBackFragment;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.LawAppraiseFragment;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.SpecialAppraiseFragment;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 企业投诉（企业首页 → 企业评价 → 企业投诉 → 添加）：没传证明材料或没填企业名称时不提交；提交的投诉带着企业名称和
 * 评价内容列在企业投诉里，不列在只列执法报备的执法评价里；事前报备的专项评价（待评价 → 报备 → 投诉）带着选的证明材料提交，也列在企业投诉里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpecialAppraiseTest {

    @Test
    public void submittedComplaintsAreListedWithTheTypedCompany() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        AddSpecialAppraiseActivity add = open();
        ((EditText) add.findViewById(R.id.appraise_content_et)).setText("长期拖欠货款，多次催告无果");
        add.findViewById(R.id.submit_bt).performClick();
        // Both the proof and the company name are missing, yet the proof toast comes first, so the
        // proof is checked before the name.
        TestSupport.waitUntil("the missing proof is told", () -> "请上传证明材料".equals(ShadowToast.getTextOfLatestToast()));

        attachProof(add);
        add.findViewById(R.id.submit_bt).performClick();
        TestSupport.waitUntil("the missing name is told", () -> "请输入企业名称".equals(ShadowToast.getTextOfLatestToast()));
        // Checked right after the name toast, so a refused submit must leave the form open.
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.company_name_tv)).setText("星河物流有限公司");
        add.findViewById(R.id.submit_bt).performClick();
        // the form closes only once the server has saved the complaint
        TestSupport.waitUntil("the complaint is submitted", add::isFinishing);

        add = open();
        attachProof(add);
        // a proof picked by mistake is deleted again
        attachProof(add);
        // attachProof adds through row 0, so row 0 is the add control and rows 1 and 2 are the two
        // proofs; this deletes the proof in row 1.
        TestSupport.clickInRow(add.getWindow().getDecorView(), R.id.file_evidentiary_rv, 1, com.brarerix.oa.R.id.img_delete);
        // Three rows minus the deleted proof leave two: the add row and the one remaining proof.
        assertEquals(2, TestSupport.rowsOf(add.getWindow().getDecorView(), R.id.file_evidentiary_rv));
        ((EditText) add.findViewById(R.id.company_name_tv)).setText("远洋建材有限公司");
        ((EditText) add.findViewById(R.id.appraise_content_et)).setText("合同到期拒不退还押金");
        // 是否保密: 是
        TestSupport.clickText(add.getWindow().getDecorView(), "是");
        add.findViewById(R.id.submit_bt).performClick();
        TestSupport.waitUntil("the second complaint is submitted", add::isFinishing);
        // Reads the first page of ten from the complaint list endpoint, finds the record whose
        // teamName is the typed company name, and expects its isSecret to be true, the 是 chosen
        // above.
        assertTrue(TestSupport.recordWith(TestSupport.post(EspUrl.SPECIAL_EVALUATE_LIST, TestSupport.record("isSpecial", true,
                "current", 1, "size", 10)), "teamName", "远洋建材有限公司").get("isSecret").getAsBoolean());

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("远洋建材有限公司", "合同到期拒不退还押金");
        expected.put("星河物流有限公司", "长期拖欠货款，多次催告无果");
        CompanyAppraiseListActivity list = Robolectric.buildActivity(CompanyAppraiseListActivity.class).setup().get();
        // A new list activity loads the complaints again; its complaint tab's list is found
        // through the SpecialAppraiseFragment's view.
        RecyclerView complaints = TestSupport.viewOf(list, SpecialAppraiseFragment.class).findViewById(R.id.special_rv);
        TestSupport.waitUntil("both complaints are listed",
                () -> expected.equals(TestSupport.rowTexts(complaints, R.id.company_name_tv, R.id.content_tv)));

        // 执法评价 lists the company's filings, of which it has none: no complaint shows there
        View feedback = TestSupport.viewOf(list, FeedBackFragment.class);
        SmartRefreshLayout refresh = feedback.findViewById(R.id.feedback_srl);
        // This list is loaded by starting a refresh and waiting until the refresh ends, then the
        // row count is read.
        refresh.autoRefresh();
        TestSupport.waitUntil("the filings are loaded", () -> !refresh.isRefreshing());
        assertEquals(0, ((RecyclerView) feedback.findViewById(R.id.feedback_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aFilingsSpecialAppraisalIsSubmittedWithItsProof() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        // Posting a filing gives the team the single filing that openFeedback waits for.
        TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("filingType", 0, "enforceLawType", 0,
                "companyName", "恒安机械", "lawBeginTime", "2026-12-01 09:00:00", "lawEndTime", "2026-12-01 11:00:00"));
        Activity feedback = openFeedback();
        feedback.findViewById(R.id.complaint_bt).performClick();
        // The complaint button first asks a question in a dialog; answering 是 is expected to start
        // the appraisal form read next.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        AddCompanyAppraiseActivity add = (AddCompanyAppraiseActivity) TestSupport.show(shadowOf(feedback).getNextStartedActivity());
        attachProof(add);
        ((EditText) add.findViewById(R.id.company_name_tv)).setText("恒安机械");
        ((EditText) add.findViewById(R.id.appraise_content_et)).setText("检查超出报备的时间");
        add.findViewById(R.id.submit_bt).performClick();
        TestSupport.waitUntil("the appraisal is submitted", add::isFinishing);

        CompanyAppraiseListActivity list = Robolectric.buildActivity(CompanyAppraiseListActivity.class).setup().get();
        RecyclerView listed = TestSupport.viewOf(list, SpecialAppraiseFragment.class).findViewById(R.id.special_rv);
        // Only the typed company's row is looked up, so the check holds even if the list also
        // holds other rows.
        TestSupport.waitUntil("the appraisal is listed", () -> "检查超出报备的时间".equals(
                TestSupport.rowTexts(listed, R.id.company_name_tv, R.id.content_tv).get("恒安机械")));
    }

    @Test
    public void aFeedbackDraftIsSubmittedWithItsAnswers() {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        TestSupport.post(EspUrl.SAVE_ADVANCE_FILING, TestSupport.record("filingType", 0, "enforceLawType", 0,
                "companyName", "恒安机械", "lawBeginTime", "2026-12-01 09:00:00", "lawEndTime", "2026-12-01 11:00:00"));
        // The draft carries the answers the feedback form needs, so submitting needs no typing in
        // this test.
        TestSupport.post(EspUrl.SAVE_FEEDBACK_DRAFT, TestSupport.record("nameAndTitle", "李四 经理", "visitNum", 2,
                "supervisoryFeedback", "检查规范", "isUltraVires", false, "isCorruption", false, "isConsistent", true,
                "isJust", true, "isSatisfaction", true, "isSecret", false));
        Activity feedback = openFeedback();
        EditText name = feedback.findViewById(R.id.appraiser_name_et);
        // Waiting for the draft's name ensures the draft has loaded before submit is pressed.
        TestSupport.waitUntil("the draft is shown", () -> "李四 经理".equals(name.getText().toString()));
        feedback.findViewById(R.id.submit_bt).performClick();
        // The form closing is taken as the server having accepted the feedback.
        TestSupport.waitUntil("the feedback is submitted", feedback::isFinishing);
    }

    /**
     * The feedback form of the one filing that waits for its rating, as 执法评价's row opens it.
     */
    private static Activity openFeedback() {
        CompanyAdvanceAppraiseListActivity filings = Robolectric.buildActivity(CompanyAdvanceAppraiseListActivity.class)
                .setup().get();
        View pending = TestSupport.viewOf(filings, LawAppraiseFragment.class);
        // The count must be exactly one, so clickRow on row 0 opens the filing posted by the test.
        TestSupport.waitUntil("the filing waits for its rating", () -> TestSupport.list(pending, R.id.appraise_filing_rv)
                .getAdapter().getItemCount() == 1);
        TestSupport.clickRow(pending, R.id.appraise_filing_rv, 0);
        // The intent started by the row click is shown as the feedback activity that the tests
        // drive.
        return TestSupport.show(shadowOf(filings).getNextStartedActivity());
    }

    /**
     * The complaint form, as the add button of the list's complaint tab opens it.
     */
    private static AddSpecialAppraiseActivity open() {
        CompanyAppraiseListActivity list = Robolectric.buildActivity(CompanyAppraiseListActivity.class).setup().get();
        TestSupport.viewOf(list, SpecialAppraiseFragment.class).findViewById(R.id.add_appraise_iv).performClick();
        return (AddSpecialAppraiseActivity) TestSupport.show(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Picks a proof with the system's file chooser.
     */
    private static void attachProof(Activity add) throws Exception {
        // A new temporary file per call, so calling it twice attaches two distinct files.
        File proof = File.createTempFile("proof", ".pdf");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write("证明".getBytes(StandardCharsets.UTF_8));
        }
        // Row 0 holds the add control, whose click starts the chooser for a result.
        TestSupport.clickInRow(add.getWindow().getDecorView(), R.id.file_evidentiary_rv, 0, com.brarerix.oa.R.id.img_add);
        // Feeding RESULT_OK with the file's Uri back into the activity mimics the chooser
        // returning the picked file.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(proof)));
    }
}
