/*
 * Exercises the recruitment screens under Robolectric against the backend. Jobs, resumes and
 * interview arrangements are created through API posts. The screens that list and act on them are
 * then built and driven by clicks or by calling their listeners directly. Results are checked on
 * screen and by reading records back through the API. The helpers deliver, open, more, names and
 * arrange hold the steps that several tests share: sending a resume to a position, opening a
 * resume from the management list, choosing in the more-operations dialog, reading the listed
 * names, and posting a one-round interview arrangement.
 */
package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;
import com.brarerix.hrm.model.result.DataInterviewVO;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordBean;
import com.brarerix.hrm.recruitment_management.Interview_management.InterviewManagementActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.data.DataInterviewActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.registration_form.RegistrationFormActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.DeliveryRecordFragment;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.EnterpriseRecruitmentActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.SelectIndustryActivity;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.hrm.recruitment_management.position.PositionManagerActivity;
import com.brarerix.hrm.recruitment_management.position.PositionOpenActivity;
import com.brarerix.hrm.recruitment_management.resume_management.GiveUpResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.ProjectExperienceActivity;
import com.brarerix.hrm.recruitment_management.resume_management.ResumeManagementActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SendingResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.work_experience.WorkExperienceActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 招聘：在岗位详情里投递的简历列在企业招聘的投递记录里，带着岗位名称、公司、薪资范围和投递时间，同一岗位不能再投，简历管理里
 * 列为未处理；简历标为待定后还是那份简历，显示待定，不能再标待定；放弃到回收站的简历只列在回收站里；岗位的发布者在详情里点
 * 编辑，在表单上改发布结束时间并保存；安排给我的面试带着面试时间、方式和轮次列在“我的面试”里，按姓名搜索；标为淘汰后面试记录
 * 的状态随之改变，再列出时显示为淘汰。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecruitmentTest {

    /**
     * Runs before each test so every screen and request below works for a signed-in user who
     * belongs to a team.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void resumesDeliveredFromPositionsAreRecordedOnceEach() {
        // Each row of jobs holds a name, a salary range and an empty slot that is filled with the
        // saved job's id. The shared suffix n keeps both names unique to this run.
        long n = System.nanoTime() % 100000;
        String[][] jobs = {{"产品经理" + n, "8-10K", ""}, {"测试工程师" + n, "10-15K", ""}};
        for (String[] job : jobs) {
            // The job is saved under the signed-in user's company, and its id is written back into
            // the row for deliver and for the record lookup further down.
            job[2] = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", job[0],
                    "wageScopeName", job[1], "companyId", SharedUtils.getCompanyId())).getAsJsonObject().get("id").getAsString();
            // deliver leaves the position screen open after the first delivery, so the send button
            // can be tapped again here.
            PositionCheckActivity position = deliver(job[2], job[0]);
            // Earlier toasts are cleared, so the wait can only be met by a toast raised after this
            // second tap.
            ShadowToast.reset();
            position.findViewById(R.id.ll_send_resume).performClick();
            TestSupport.waitUntil("a second delivery is refused", () -> "已投递简历，请等待反馈！".equals(ShadowToast.getTextOfLatestToast()));
            // The intent from the first tap was already taken inside deliver, so null here means
            // the second tap started no screen.
            assertNull(shadowOf(position).getNextStartedActivity());
        }

        // The delivery for the first job must carry the phone number typed in deliver and the
        // signed-in user's id.
        JsonObject delivery = TestSupport.listOf(TestSupport.post("/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList", TestSupport.record("jobId", jobs[0][2]))).get(0).getAsJsonObject();
        assertEquals("13600003333", delivery.get("mobile").getAsString());
        assertEquals(SharedUtils.getUserId(), delivery.get("userId").getAsString());

        // 企业招聘's 投递记录 lists each with its position's name, team, salary range and the day it was sent.
        EnterpriseRecruitmentActivity recruitment = Robolectric.buildActivity(EnterpriseRecruitmentActivity.class).setup().get();
        // The recruitment activity is built fresh and its delivery-record fragment's view is
        // searched, one row per job name.
        View records = TestSupport.viewOf(recruitment, DeliveryRecordFragment.class);
        for (String[] job : jobs) {
            ResumeDeliveryRecordBean row = TestSupport.waitForItem(records, R.id.recyclerView,
                    ResumeDeliveryRecordBean::getJobName, job[0]);
            // The team name and the salary range are joined with one space, so the first job must
            // read 测试科技有限公司 8-10K.
            assertEquals("测试科技有限公司 " + job[1], row.getTeamName() + " " + row.getSalaryRange());
            // Only the day is compared, as a prefix of the send time in yyyy-MM-dd form.
            assertTrue(row.getSendTime().startsWith(DateSelectUtils.getCurrDate("yyyy-MM-dd")));
        }

        // 简历管理 lists the candidate as not yet handled.
        ResumeManagementActivity resumes = Robolectric.buildActivity(ResumeManagementActivity.class).setup().get();
        // The resume is found by the candidate name typed in deliver, and its status is expected
        // to be 未处理.
        ResumeManagementVO.ListEntity resume = TestSupport.waitForItem(resumes.getWindow().getDecorView(),
                R.id.recyclerView, ResumeManagementVO.ListEntity::getName, "冯求职");
        assertEquals("未处理", resume.getStatusName());
    }

    /**
     * Delivers 冯求职's resume to the position as a row of 看机会 opens it and its resume form sends it. Returns the
     * position's screen.
     */
    private static PositionCheckActivity deliver(String jobId, String job) {
        // The position is opened with source_code 0. The edit test opens its position with 1 to
        // reach the owner's bottom bar.
        Intent intent = new Intent().putExtra("id", jobId).putExtra("source_code", 0);
        PositionCheckActivity position = Robolectric.buildActivity(PositionCheckActivity.class, intent).setup().get();
        // The title text must equal the job name before the send button is tapped, so the
        // position's details have loaded.
        TestSupport.waitUntil("the position is shown",
                () -> job.contentEquals(((TextView) position.findViewById(R.id.textView10)).getText()));
        position.findViewById(R.id.ll_send_resume).performClick();
        // A one-element array lets the lambda keep the intent it found. Each call of
        // getNextStartedActivity removes that intent, so it has to be kept from the poll that
        // found it.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the resume form opens", () -> (started[0] = shadowOf(position).getNextStartedActivity()) != null);
        assertEquals(SendingResumeActivity.class.getName(), started[0].getComponent().getClassName());
        // The form is built from the intent the position started, so it receives the position's
        // extras.
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class, started[0]).setup().get();
        // the form is filled in after the user's own data has come back
        TestSupport.settle();
        ((TextView) send.findViewById(R.id.et_name)).setText("冯求职");
        ((TextView) send.findViewById(R.id.et_phone)).setText("13600003333");
        ((TextView) send.findViewById(R.id.et_email)).setText("feng@example.com");
        ((TextView) send.findViewById(R.id.tv_address)).setText("山东省济南市");
        // The send button of the form delivers the resume, and the wait ends when the form
        // finishes.
        send.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the resume is delivered", send::isFinishing);
        return position;
    }

    @Test
    public void resumesMoveToTheStatusAndTabChosen() {
        // Two resumes are posted with fresh phone numbers, so the management list holds these two
        // candidates.
        String[] names = {"冯远征", "郭守敬"};
        for (String name : names) {
            // as the resume form sends it
            TestSupport.post("/api-hrm-employ/v1/hrm/employResume/resumeDelivery", TestSupport.record("name", name,
                    "mobile", TestSupport.newPhone(), "saveType", 1, "companyId", SharedUtils.getCompanyId()));
        }
        ResumeManagementActivity resumes = Robolectric.buildActivity(ResumeManagementActivity.class).setup().get();
        View list = resumes.getWindow().getDecorView();
        // The list must hold exactly these two names, the one posted second first.
        TestSupport.waitUntil("both are candidates", () -> names(list).equals(Arrays.asList(names[1], names[0])));

        // 更多操作 → 待定 moves that resume to 待定 (the screen hands back RESULT_OK), and 待定 is not offered again.
        ViewResumeActivity first = open(resumes, names[0]);
        more(first, R.id.ll_determined);
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.waitUntil("the resume is 待定", () -> shadowOf(first).getResultCode() == Activity.RESULT_OK);
        // The resume is opened again on a new screen, and choosing 待定 a second time is refused
        // with a toast.
        more(open(resumes, names[0]), R.id.ll_determined);
        assertEquals("当前状态不支持待定操作", ShadowToast.getTextOfLatestToast());

        // 放弃 into 回收站, as the give-up screen answers.
        ViewResumeActivity second = open(resumes, names[1]);
        more(second, R.id.ll_give_up);
        // 放弃 starts the give-up screen for a result. Its answer is delivered straight back with a
        // reason and status 2, without building that screen.
        ShadowActivity.IntentForResult giveUp = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(GiveUpResumeActivity.class.getName(), giveUp.intent.getComponent().getClassName());
        shadowOf(second).receiveResult(giveUp.intent, Activity.RESULT_OK,
                new Intent().putExtra("reason", "经验不足").putExtra("status", "2"));
        TestSupport.waitUntil("the resume is given up", () -> shadowOf(second).getResultCode() == Activity.RESULT_OK);

        // Listed again, each tab holds the resumes its state puts there: 待定 stays among the candidates.
        View tabs = Robolectric.buildActivity(ResumeManagementActivity.class).setup().get().getWindow().getDecorView();
        TestSupport.waitUntil("one candidate is left", () -> names(tabs).equals(Arrays.asList(names[0])));
        // The remaining candidate row shows 待定, so that status keeps the resume on the first tab.
        assertEquals("待定", ((ResumeManagementVO.ListEntity) TestSupport.adapterOf(tabs, R.id.recyclerView)
                .getData().get(0)).getStatusName());
        // Tabs are switched by their visible text, and each wait compares the full list of names.
        TestSupport.clickText(tabs, "回收站");
        TestSupport.waitUntil("the given up one is in 回收站", () -> names(tabs).equals(Arrays.asList(names[1])));
        TestSupport.clickText(tabs, "人才库");
        TestSupport.waitUntil("人才库 has none", () -> names(tabs).isEmpty());
    }

    /**
     * The resume of that name opened from the list as its row opens it, once it is shown.
     */
    private static ViewResumeActivity open(ResumeManagementActivity resumes, String name) {
        // open finds the row's index by name and calls the item-click listener with no view.
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(resumes.getWindow().getDecorView(), R.id.recyclerView);
        rows.getOnItemClickListener().onItemClick(rows, null,
                TestSupport.indexOf(rows, ResumeManagementVO.ListEntity::getName, name));
        // The resume screen is built from the intent that the list started for a result.
        ViewResumeActivity resume = Robolectric.buildActivity(ViewResumeActivity.class,
                shadowOf(resumes).getNextStartedActivityForResult().intent).setup().get();
        // The wait requires the screen's name field to show this candidate before the resume
        // screen is returned.
        TestSupport.waitUntil("the resume is shown", () -> name.equals(TestSupport.textOf(resume.getWindow()
                .getDecorView(), R.id.tv_name)));
        return resume;
    }

    /**
     * Taps 更多操作 and the choice of its dialog.
     */
    private static void more(ViewResumeActivity resume, int choice) {
        // Position 3 of the operation list is clicked, and the latest dialog must then hold the
        // view given as choice.
        BaseQuickAdapter<?, ?> operations = TestSupport.adapterOf(resume.getWindow().getDecorView(), R.id.rv_operation);
        operations.getOnItemClickListener().onItemClick(operations, null, 3);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Pending work from the choice is let through before the caller checks results.
        TestSupport.settle();
    }

    /**
     * names returns names in adapter order, so callers compare order as well as content. Every row
     * must be a ResumeManagementVO.ListEntity.
     */
    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(list, R.id.recyclerView).getData()) {
            names.add(((ResumeManagementVO.ListEntity) row).getName());
        }
        return names;
    }

    /**
     * At xhdpi one dp is two pixels, so 360dp by 640dp lays out at 720 by 1280 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void positionsEndDateIsMovedOnItsForm() {
        String job = "运营专员" + System.nanoTime() % 100000;
        // The job is saved with the signed-in user as the person in charge and with fixed begin
        // and end dates. This lets both the shown start date and a changed end date be checked.
        String jobId = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", job,
                "companyId", SharedUtils.getCompanyId(), "status", "1", "jobIssueId", "1", "hireTypeName", "全职",
                "workCityName", "山东省-济南市-历下区", "placeName", "泉城广场", "description", "策划活动",
                "chargeIds", SharedUtils.getUserId(), "chargeName", "本人", "sendResumeEmail", "hr@example.com",
                "timeBegin", "2020-01-01", "timeEnd", "2020-01-31")).getAsJsonObject().get("id").getAsString();

        // The owner opens the position from 职位管理 and taps 编辑 in its bottom bar.
        Intent intent = new Intent().putExtra("id", jobId).putExtra("source_code", 1);
        // With source_code 1 the position opens as from 职位管理, the entry whose bottom bar the next
        // steps use to find 编辑.
        PositionCheckActivity position = Robolectric.buildActivity(PositionCheckActivity.class, intent).setup().get();
        TestSupport.waitUntil("the position is shown",
                () -> job.contentEquals(((TextView) position.findViewById(R.id.textView10)).getText()));
        // The decor view is laid out before 编辑 is looked up by its text and clicked.
        TestSupport.layout(position.getWindow().getDecorView());
        TestSupport.clickText(position.getWindow().getDecorView(), "编辑");
        Intent edit = shadowOf(position).getNextStartedActivity();
        assertEquals(PositionOpenActivity.class.getName(), edit.getComponent().getClassName());
        PositionOpenActivity form = TestSupport.show(PositionOpenActivity.class, edit);

        // Laid out at 720x1280, the start row is a row a finger can reach, showing its date.
        View root = form.getWindow().getDecorView();
        TestSupport.layout(root);
        // The title comes from the base module's R, and 编辑职务 shows the form opened in edit mode.
        assertEquals("编辑职务", TestSupport.textOf(root, com.brarerix.base.R.id.tv_top_title));
        View start = form.findViewById(R.id.ll_start_time);
        assertTrue("the start row has a height", start.getHeight() > 0);
        assertNotNull(TestSupport.findText(start, "2020-01-01"));

        // The end-time picker is submitted with whatever it shows first. The new end must differ
        // from 2020-01-31, so the form's text really changed.
        form.findViewById(R.id.ll_end_time).performClick();
        TestSupport.submitLatestPicker();
        String end = TestSupport.textOf(root, R.id.tv_end_time);
        assertNotEquals("2020-01-31", end);
        form.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the position is saved", form::isFinishing);
        // The saved job's timeEnd must equal the text the form showed before saving.
        assertEquals(end, TestSupport.get("/api-hrm-employ/v1/hrm/employJob/get/" + jobId)
                .getAsJsonObject().get("timeEnd").getAsString());
    }

    @Test
    public void aResumeLoadedIntoTheFormIsSentWithItsAddressAndEducation() {
        String jobId = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", "出纳",
                "companyId", SharedUtils.getCompanyId())).getAsJsonObject().get("id").getAsString();
        // The form is opened for a job saved without a resume, and pending work is let through
        // first. That way the screen's own first load has answered before the test hands it a
        // resume.
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class,
                new Intent().putExtra("id", jobId)).setup().get();
        TestSupport.settle();
        // the user's saved resume, as the detail request answers it
        ViewResumeVO saved = new ViewResumeVO();
        saved.setName("冯求职");
        saved.setMobile("13600003333");
        saved.setEmail("feng@example.com");
        saved.setAddress("山东省济南市");
        saved.setTopEducation("本科");
        // requestDetailSuccess is called directly, as if the detail request had answered with this
        // resume.
        send.requestDetailSuccess(saved);
        send.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the resume is delivered", send::isFinishing);

        // The delivery for this job must keep the address and top education that came from the
        // loaded resume.
        JsonObject delivery = TestSupport.listOf(TestSupport.post("/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList",
                TestSupport.record("jobId", jobId))).get(0).getAsJsonObject();
        assertEquals("山东省济南市", delivery.get("address").getAsString());
        assertEquals("本科", delivery.get("topEducation").getAsString());
    }

    @Test
    public void givingUpWithoutAReasonIsNotHandedBack() {
        // Item 1 of the move-to list is chosen, but no reason is picked.
        GiveUpResumeActivity giveUp = Robolectric.buildActivity(GiveUpResumeActivity.class).setup().get();
        BaseQuickAdapter<?, ?> to = TestSupport.adapterOf(giveUp.getWindow().getDecorView(), R.id.recyclerView_move);
        to.getOnItemClickListener().onItemClick(to, null, 1);
        giveUp.findViewById(R.id.btn_confirm).performClick();
        // This toast uses a custom view, so its text is read from tv_content rather than through
        // getTextOfLatestToast.
        assertEquals("请选择放弃原因", TestSupport.textOf(ShadowToast.getLatestToast().getView(), R.id.tv_content));
        assertFalse(giveUp.isFinishing());
    }

    @Test
    public void aRegistrationFormWithABlankEmailIsNotSent() {
        // Pending work is let through so the form's first load cannot overwrite the fields typed
        // below.
        RegistrationFormActivity form = Robolectric.buildActivity(RegistrationFormActivity.class).setup().get();
        TestSupport.settle();
        ((TextView) form.findViewById(R.id.et_name)).setText("冯求职");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13600003333");
        ((TextView) form.findViewById(R.id.et_email)).setText("   ");
        ((TextView) form.findViewById(R.id.tv_obey_adjustment)).setText("是");
        ((TextView) form.findViewById(R.id.tv_background_check)).setText("是");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(form.isFinishing());
    }

    @Test
    public void positionsShownStayWhenTheirNextPageFails() {
        // Eleven open jobs are one more than the first page of 10 the list is expected to show, so
        // a second page exists to load.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", "客服" + i, "status", "1",
                    "companyId", SharedUtils.getCompanyId()));
        }
        View root = Robolectric.buildActivity(PositionManagerActivity.class).setup().get().getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.adapterOf(root, R.id.recyclerView).getData().size() == 10);
        // With the first page of ten rows shown, loadMoreFailsAndIsRetried is handed the list to
        // exercise its failed next page.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.recyclerView);
    }

    @Test
    public void arrangedInterviewsAreListedWithTheirRoundsAndEliminated() {
        // Each row of arranged holds the arrangement id, the candidate name, and the date and
        // start time the row should show together.
        String name = "孔面试" + System.nanoTime() % 100000;
        String[][] arranged = {{arrange(name + "甲", "2030-06-01", "09:00"), name + "甲", "2030-06-01 09:00"},
                {arrange(name + "乙", "2030-06-02", "14:30"), name + "乙", "2030-06-02 14:30"}};

        // Each row shows its round's time, format and round.
        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        // Typing the shared name prefix narrows the list to the two candidates arranged here.
        TextView search = interviews.findViewById(R.id.ll_employee_search);
        search.setText(name);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(interviews.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("both interviews are listed", () -> rows.getData().size() == 2);
        // The screen's own first load gives the same rows; its answer is let in before the tap.
        TestSupport.settle();
        for (String[] interview : arranged) {
            InterviewListVO.ListEntity row = TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, interview[1]);
            // The row's id is the id returned by saveEmployArrange.
            assertEquals(interview[0], row.getId());
            // Date and start time are joined with one space, so the first row must read 2030-06-01
            // 09:00.
            assertEquals(interview[2], row.getInterviewDate() + " " + row.getInterviewStartTime());
            assertEquals("现场面试", row.getInterviewFormat());
            assertEquals("初试", row.getInterviewRound());
        }

        // The first candidate's index is looked up, since the order of the two rows is not
        // assumed.
        int first = rows.getData().indexOf(TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[0][1]));
        // A new View with the textView27 id is passed to the child-click listener, which stands
        // for the row's eliminate button.
        View eliminate = new View(interviews);
        eliminate.setId(R.id.textView27);
        rows.getOnItemChildClickListener().onItemChildClick(rows, eliminate, first);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        // getInterviewStatus holds a String, so the constant is compared in its String form.
        String eliminated = String.valueOf(HRMCode.INTERVIEW_ELIMINATED);
        TestSupport.waitUntil("the row shows the new status",
                () -> eliminated.equals(((InterviewListVO.ListEntity) rows.getData().get(first)).getInterviewStatus()));
        // rowAt gets the row view at the same index, and its textView28 must show 淘汰.
        assertEquals("淘汰", TestSupport.textOf(TestSupport.rowAt(interviews.getWindow().getDecorView(),
                R.id.recyclerView, first), R.id.textView28));

        // Listed again, the eliminated interview shows its status by name; the other one has none yet.
        search.setText(name);
        // Setting the same search text again lists the rows anew, and the status name must now
        // come from the listed data.
        TestSupport.waitUntil("the status is shown by name", () -> "淘汰".equals(
                TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[0][1]).getInterviewStatusName()));
        // The second candidate was never acted on, so its status name is still null.
        assertNull(TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[1][1]).getInterviewStatusName());
    }

    @Test
    public void aStatusAnsweredAfterTheListChangedStaysWithItsInterview() throws InterruptedException {
        String name = "严面试" + System.nanoTime() % 100000;
        arrange(name + "甲", "2030-07-01", "09:00");
        arrange(name + "乙", "2030-07-02", "10:00");
        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        TextView search = interviews.findViewById(R.id.ll_employee_search);
        search.setText(name);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(interviews.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("both interviews are listed", () -> rows.getData().size() == 2);
        TestSupport.settle();
        // The index is taken while both rows are listed, and it is used again after the list has
        // narrowed.
        int first = rows.getData().indexOf(TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, name + "甲"));

        // The search narrows to 乙 and its answer is in before 甲, still shown, is eliminated. An exception of the
        // answer's handler goes to the uncaught exception handler, as a crash.
        Throwable[] crash = new Throwable[1];
        // A default handler records any uncaught exception, so a crash in an answer's handler
        // shows up in crash instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        search.setText(name + "乙");
        // The sleep gives the narrowed search a second of real time to answer before the old index
        // is used.
        Thread.sleep(1000);
        View eliminate = new View(interviews);
        eliminate.setId(R.id.textView27);
        // The eliminate click targets the stale index first, which still points at the 甲 row as it
        // was shown before the search narrowed.
        rows.getOnItemChildClickListener().onItemChildClick(rows, eliminate, first);
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.settle();
        // After the elimination there must be no crash, one row left, and no status on it, so the
        // answer was not applied to 乙.
        assertNull(crash[0]);
        assertEquals(1, rows.getData().size());
        assertNull(((InterviewListVO.ListEntity) rows.getData().get(0)).getInterviewStatus());
    }

    @Test
    public void aCandidateMarkedFitInRelatedInterviewsShowsFitByName() {
        String id = arrange("褚面试" + System.nanoTime() % 100000, "2030-08-01", "09:00");
        // The intent's type and the single-day range are the extras this screen is built with.
        Intent intent = new Intent().putExtra("type", 102).putExtra("start_time", "2030-08-01")
                .putExtra("end_time", "2030-08-01");
        DataInterviewActivity screen = Robolectric.buildActivity(DataInterviewActivity.class, intent).setup().get();
        TestSupport.settle();
        // the candidate as the list answers it: in 初筛, with the signed-in user as the interviewer
        screen.requestDataSuccess(new Gson().fromJson("{totalCount:1,totalPages:1,list:[{id:'" + id + "',arrangeId:'"
                + id + "',userName:'褚面试',interviewRoundStatus:0,interviewRoundStatusName:'初筛',interviewerId:'"
                + SharedUtils.getUserId() + "'}]}", DataInterviewVO.class));
        View root = screen.getWindow().getDecorView();
        // textView25 in row 0 is clicked, and after the confirm tap, textView28 in the same row
        // must read 合适.
        TestSupport.clickInRow(root, R.id.recycler_view, 0, R.id.textView25);
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestSupport.waitUntil("the row shows 合适", () -> "合适".equals(TestSupport.textOf(
                TestSupport.rowAt(root, R.id.recycler_view, 0), R.id.textView28)));
    }

    @Test
    public void industryGroupsShowTheirName() {
        // The activity is laid out so the expandable list has built its group views before their
        // text is searched.
        SelectIndustryActivity industries = TestSupport.show(SelectIndustryActivity.class, new Intent());
        TestSupport.layout(industries.getWindow().getDecorView());
        assertNotNull(TestSupport.findText(industries.findViewById(R.id.expandableListView), "商务服务行业"));
    }

    @Test
    public void aWorkExperienceAddedToTheResumeShowsItsPosition() {
        // An employee_type dictionary entry is added before the form opens.
        TestSupport.post("/api-hrm-roster/data/dictionary/addDictionary", TestSupport.record("dataTypeCode",
                "employee_type", "dataCode", "1", "dataName", "全职"));
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class).setup().get();
        TestSupport.settle();
        send.findViewById(R.id.iv_work_add).performClick();
        // The work-experience form is started for a result, and that same intent is used both to
        // build the form and to hand its result back.
        Intent opened = shadowOf(send).getNextStartedActivityForResult().intent;
        WorkExperienceActivity form = Robolectric.buildActivity(WorkExperienceActivity.class, opened).setup().get();
        ((TextView) form.findViewById(R.id.et_createTeamName)).setText("测试科技有限公司");
        // pickDate is used for both date fields, and the area picker is submitted with whatever it
        // shows first.
        TestSupport.pickDate(form, R.id.tv_start_time);
        TestSupport.pickDate(form, R.id.tv_end_time);
        form.findViewById(R.id.tv_createTeamArea).performClick();
        TestSupport.submitLatestPicker();
        ((TextView) form.findViewById(R.id.et_jobname)).setText("测试主管");
        ((TextView) form.findViewById(R.id.et_createTeamJob)).setText("质量部");
        ((TextView) form.findViewById(R.id.et_content)).setText("测试计划");
        ((TextView) form.findViewById(R.id.et_workPerformance)).setText("零事故");
        TestSupport.clickText(form.getWindow().getDecorView(), "保存");
        // The form must finish as soon as 保存 is tapped.
        assertTrue(form.isFinishing());
        // The form's result intent is delivered to the resume screen as RESULT_OK, which adds the
        // experience to its list.
        shadowOf(send).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View root = send.getWindow().getDecorView();
        // The first row of the work-experience list must show the position typed in the form.
        assertEquals("测试主管", TestSupport.textOf(TestSupport.rowAt(root, R.id.rv_work_experience, 0), R.id.textView8));
    }

    @Test
    public void aProjectAddedToTheResumeKeepsItsPerformance() {
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class).setup().get();
        TestSupport.settle();
        send.findViewById(R.id.iv_project_add).performClick();
        Intent opened = shadowOf(send).getNextStartedActivityForResult().intent;
        ProjectExperienceActivity form = Robolectric.buildActivity(ProjectExperienceActivity.class, opened).setup().get();
        ((TextView) form.findViewById(R.id.et_createTeamName)).setText("仓储系统");
        ((TextView) form.findViewById(R.id.et_projectRole)).setText("组长");
        // Both date pickers are submitted with whatever they show first.
        form.findViewById(R.id.rl_start_time).performClick();
        TestSupport.submitLatestPicker();
        form.findViewById(R.id.rl_end_time).performClick();
        TestSupport.submitLatestPicker();
        ((TextView) form.findViewById(R.id.et_projectDes)).setText("入库出库");
        ((TextView) form.findViewById(R.id.et_projectPerformance)).setText("按期上线");
        ((TextView) form.findViewById(R.id.et_url)).setText("https://example.com/ck");
        TestSupport.clickText(form.getWindow().getDecorView(), "保存");
        assertTrue(form.isFinishing());
        // The project comes back as a Serializable under the data extra, and it must keep the
        // performance text typed in the form.
        ProjectExperienceDTO added = (ProjectExperienceDTO) shadowOf(form).getResultIntent().getSerializableExtra("data");
        assertEquals("按期上线", added.getProjectPerformance());
    }

    /**
     * Arranges a first round (初试, 现场面试) with the signed-in user as the interviewer, as the arrangement screen
     * sends it. Returns the arrangement's id.
     */
    private static String arrange(String name, String day, String start) {
        // The round has sort 1, the round name 初试 and the format name 现场面试, which the interview
        // rows are checked for, and the signed-in user as interviewer.
        JsonObject round = new JsonObject();
        round.addProperty("sort", 1);
        round.addProperty("interviewRound", "R1");
        round.addProperty("interviewRoundName", "初试");
        round.addProperty("interviewFormat", "F1");
        round.addProperty("interviewFormatName", "现场面试");
        round.addProperty("interviewerId", SharedUtils.getUserId());
        round.addProperty("interviewDate", day);
        round.addProperty("interviewStartTime", start);
        // Every round ends at 18:00, so only the day and start time vary between calls.
        round.addProperty("interviewEndTime", "18:00");
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("resumeId", "R1");
        arrangement.addProperty("name", name);
        arrangement.addProperty("jobName", "测试工程师");
        // The list is created empty and then given the single round, so each arrangement has
        // exactly one round.
        arrangement.add("list", new JsonArray());
        arrangement.getAsJsonArray("list").add(round);
        // The id is read from the save response and returned for the callers' row checks.
        return TestSupport.post("/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange", arrangement)
                .getAsJsonObject().get("id").getAsString();
    }
}
