/*
 * Drives the internal-recommendation screens under Robolectric against the backend. A job is saved
 * through the API and then found by its unique name in the opportunity list. Its recommend button
 * opens the add-recommend form, which is filled in and submitted with a local resume file in its
 * attachment list. The saved record is then read back through the page API and from the user's own
 * recommendation list. The second test checks that a form with no attachment shows a toast and
 * stays open. The helpers share the form filling and the lookup of the attachment adapter.
 */
package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.MyPushListBean;
import com.brarerix.hrm.model.result.SeeOpportunityListBean;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.EnterpriseRecruitmentActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend.AddRecommendActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment.LookAtOpportunitiesFragment;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment.MyInternalPushFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 内推：从“看机会”里的岗位发起、带简历附件的推荐上传附件后保存，出现在“我的内推”里；没有简历附件的推荐不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecommendTest {

    /**
     * Runs before each test so every request and screen below works for a signed-in user who
     * belongs to a team.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void recommendationWithResumeIsSavedAndListedAsMine() throws IOException {
        // The nanoTime value taken modulo 100000 adds at most five digits, so a nanoTime ending in
        // 123456 gives the suffix 23456. This keeps the name apart from records left by other
        // runs, so the keyword search further down can expect exactly one match.
        String name = "赵候选" + System.nanoTime() % 100000;
        String job = "Java开发工程师" + System.nanoTime() % 100000;
        JsonObject posted = new JsonObject();
        posted.addProperty("name", job);
        posted.addProperty("workCityName", "济南市");
        // The id the save call returns is kept so the saved recommendation can be checked to point
        // at this job.
        String jobId = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", posted)
                .getAsJsonObject().get("id").getAsString();

        // 看机会 lists the open job; its 内推 button opens the recommendation for it.
        EnterpriseRecruitmentActivity recruitment = Robolectric.buildActivity(EnterpriseRecruitmentActivity.class).setup().get();
        // The job name is typed into the activity's search field, and the wait then requires the
        // list to hold exactly one row carrying that unique name.
        LookAtOpportunitiesFragment opportunities = TestSupport.fragmentOf(recruitment, LookAtOpportunitiesFragment.class);
        ((TextView) recruitment.findViewById(R.id.ll_employee_search)).setText(job);
        BaseQuickAdapter<?, ?> jobs = TestSupport.adapterOf(opportunities.getView(), R.id.rv_staff_contract);
        TestSupport.waitUntil("the job is listed", () -> jobs.getData().size() == 1
                && job.equals(((SeeOpportunityListBean) jobs.getData().get(0)).getName()));
        // The child-click listener is called directly with a new View that has the bt_push id, at
        // position 0, which is the only row left after the wait.
        View push = new View(recruitment);
        push.setId(R.id.bt_push);
        jobs.getOnItemChildClickListener().onItemChildClick(jobs, push, 0);
        // The form is started for a result, and that intent is used to build the form so it gets
        // whatever extras the list put on it for the job.
        Intent started = shadowOf(recruitment).getNextStartedActivityForResult().intent;
        assertEquals(AddRecommendActivity.class.getName(), started.getComponent().getClassName());
        AddRecommendActivity add = Robolectric.buildActivity(AddRecommendActivity.class, started).setup().get();
        fill(add, name);
        // A temporary file with a few real bytes gives the attachment an existing path, a name and
        // a nonzero length.
        File resume = File.createTempFile("resume", ".pdf");
        try (FileOutputStream out = new FileOutputStream(resume)) {
            out.write("简历".getBytes(StandardCharsets.UTF_8));
        }
        // The attachment is marked local and points at the temporary file. The checks further down
        // require the saved fileUrl to contain the file's name but not its directory.
        AttachmentFileModel file = new AttachmentFileModel();
        file.setLocal(true);
        file.setAbsolutePath(resume.getAbsolutePath());
        file.setOriginalFileName(resume.getName());
        file.setFileSize(resume.length());
        // The file is inserted at index 0 straight into the form's attachment adapter, with no
        // picker screen involved.
        attachments(add).addData(0, file);

        // The wait ends once the form finishes. The toast and RESULT_OK then show that it finished
        // because the save succeeded.
        add.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the recommendation is saved", add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // onlyRecord takes the single record that the unique keyword is expected to match.
        JsonObject recommendation = TestSupport.onlyRecord(TestSupport.post("/api-hrm-employ/v1/hrm/EmployRecommend/page",
                TestSupport.record("keyword", name)));
        assertEquals(jobId, recommendation.get("jobId").getAsString());
        // This is the phone number that fill typed into the form.
        assertEquals("13900001111", recommendation.get("mobile").getAsString());
        // The uploaded file, not the local path, is what the recommendation keeps.
        String fileUrl = recommendation.get("fileUrl").getAsString();
        // The URL is passed as the failure message, so a mismatch prints what was actually stored.
        assertTrue(fileUrl, fileUrl.contains(resume.getName()) && !fileUrl.contains(resume.getParent()));

        // The search is run on the fragment directly, and the wait requires a single row carrying
        // the candidate's name.
        MyInternalPushFragment mine = TestSupport.fragmentOf(recruitment, MyInternalPushFragment.class);
        mine.getSearchKey(name);
        TestSupport.waitUntil("the recommendation is listed", () -> {
            List<?> rows = TestSupport.adapterOf(mine.getView(), R.id.rv_staff_contract).getData();
            return rows.size() == 1 && name.equals(((MyPushListBean) rows.get(0)).getName());
        });
    }

    @Test
    public void recommendationWithoutResumeIsNotSubmitted() {
        // The form is opened with fixed extras, and no matching job is saved for this test.
        AddRecommendActivity add = openForJob();
        fill(add, "钱候选");
        add.findViewById(R.id.btn_confirm).performClick();
        // The toast is checked right after the click, before any pending work runs.
        assertEquals("请上传简历附件", ShadowToast.getTextOfLatestToast());
        // Pending work is let through before the check, so a finish that is scheduled late would
        // still fail the test.
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    /**
     * As the opportunity list opens it for one of its jobs.
     */
    private static AddRecommendActivity openForJob() {
        // These extras carry a job id and a job name, the same two extras the list-started form is
        // built from in the first test.
        Intent intent = new Intent().putExtra("id", "J100").putExtra("name", "Java开发工程师");
        return Robolectric.buildActivity(AddRecommendActivity.class, intent).setup().get();
    }

    /**
     * Both tests type the same phone number. The city is set as plain text, with no picker
     * involved.
     */
    private static void fill(AddRecommendActivity add, String name) {
        ((TextView) add.findViewById(R.id.et_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900001111");
        ((TextView) add.findViewById(R.id.tv_city)).setText("山东省");
        ((TextView) add.findViewById(R.id.et_reason)).setText("有五年后端经验");
    }

    /**
     * adapterOf returns a wildcard adapter, so an unchecked cast is needed to add an
     * AttachmentFileModel.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<AttachmentFileModel, ?> attachments(AddRecommendActivity add) {
        // The attachment list is looked up under the decor view by its rl_file id.
        return (BaseQuickAdapter<AttachmentFileModel, ?>) TestSupport.adapterOf(add.getWindow().getDecorView(), R.id.rl_file);
    }
}
