package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.hrm.recruitment_management.Interview_management.InterviewManagementActivity;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.hrm.recruitment_management.position.PositionOpenActivity;
import com.brarerix.hrm.recruitment_management.resume_management.ResumeManagementActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SendingResumeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 招聘：在岗位详情里投递的简历列在投递记录里，同一岗位不能再投，简历管理里列为未处理；岗位的发布者在详情里点编辑，
 * 在表单上改发布结束时间并保存；安排给我的面试带着面试时间、
 * 方式和轮次列在“我的面试”里，按姓名搜索；标为淘汰后面试记录的状态随之改变，再列出时显示为淘汰。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecruitmentTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void resumeDeliveredFromThePositionIsRecordedOnce() {
        String job = "产品经理" + System.nanoTime() % 100000;
        String jobId = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save",
                TestSupport.record("name", job, "companyId", SharedUtils.getCompanyId())).getAsJsonObject().get("id").getAsString();

        // As a row of 看机会 opens the position.
        Intent intent = new Intent().putExtra("id", jobId).putExtra("source_code", 0);
        PositionCheckActivity position = Robolectric.buildActivity(PositionCheckActivity.class, intent).setup().get();
        TestSupport.waitUntil("the position is shown",
                () -> job.contentEquals(((TextView) position.findViewById(R.id.textView10)).getText()));
        position.findViewById(R.id.ll_send_resume).performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the resume form opens", () -> (started[0] = shadowOf(position).getNextStartedActivity()) != null);
        assertEquals(SendingResumeActivity.class.getName(), started[0].getComponent().getClassName());
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class, started[0]).setup().get();
        // the form is filled in after the user's own data has come back
        TestSupport.settle();
        ((TextView) send.findViewById(R.id.et_name)).setText("冯求职");
        ((TextView) send.findViewById(R.id.et_phone)).setText("13600003333");
        ((TextView) send.findViewById(R.id.et_email)).setText("feng@example.com");
        ((TextView) send.findViewById(R.id.tv_address)).setText("山东省济南市");
        send.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the resume is delivered", send::isFinishing);

        JsonObject delivery = TestSupport.listOf(TestSupport.post("/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList", TestSupport.record("jobId", jobId))).get(0).getAsJsonObject();
        assertEquals("13600003333", delivery.get("mobile").getAsString());
        assertEquals(SharedUtils.getUserId(), delivery.get("userId").getAsString());

        position.findViewById(R.id.ll_send_resume).performClick();
        TestSupport.waitUntil("a second delivery is refused", () -> "已投递简历，请等待反馈！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(position).getNextStartedActivity());

        // 简历管理 lists the candidate as not yet handled.
        ResumeManagementActivity resumes = Robolectric.buildActivity(ResumeManagementActivity.class).setup().get();
        ResumeManagementVO.ListEntity resume = TestSupport.waitForItem(resumes.getWindow().getDecorView(),
                R.id.recyclerView, ResumeManagementVO.ListEntity::getName, "冯求职");
        assertEquals("未处理", resume.getStatusName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void positionsEndDateIsMovedOnItsForm() {
        String job = "运营专员" + System.nanoTime() % 100000;
        String jobId = TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", job,
                "companyId", SharedUtils.getCompanyId(), "status", "1", "jobIssueId", "1", "hireTypeName", "全职",
                "workCityName", "山东省-济南市-历下区", "placeName", "泉城广场", "description", "策划活动",
                "chargeIds", SharedUtils.getUserId(), "chargeName", "本人", "sendResumeEmail", "hr@example.com",
                "timeBegin", "2020-01-01", "timeEnd", "2020-01-31")).getAsJsonObject().get("id").getAsString();

        // The owner opens the position from 职位管理 and taps 编辑 in its bottom bar.
        Intent intent = new Intent().putExtra("id", jobId).putExtra("source_code", 1);
        PositionCheckActivity position = Robolectric.buildActivity(PositionCheckActivity.class, intent).setup().get();
        TestSupport.waitUntil("the position is shown",
                () -> job.contentEquals(((TextView) position.findViewById(R.id.textView10)).getText()));
        TestSupport.layout(position.getWindow().getDecorView());
        TestSupport.clickText(position.getWindow().getDecorView(), "编辑");
        Intent edit = shadowOf(position).getNextStartedActivity();
        assertEquals(PositionOpenActivity.class.getName(), edit.getComponent().getClassName());
        PositionOpenActivity form = TestSupport.show(PositionOpenActivity.class, edit);

        // Laid out at 720x1280, the start row is a row a finger can reach, showing its date.
        View root = form.getWindow().getDecorView();
        TestSupport.layout(root);
        View start = form.findViewById(R.id.ll_start_time);
        assertTrue("the start row has a height", start.getHeight() > 0);
        assertNotNull(TestSupport.findText(start, "2020-01-01"));

        form.findViewById(R.id.ll_end_time).performClick();
        TestSupport.submitLatestPicker();
        String end = TestSupport.textOf(root, R.id.tv_end_time);
        assertNotEquals("2020-01-31", end);
        form.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the position is saved", form::isFinishing);
        assertEquals(end, TestSupport.get("/api-hrm-employ/v1/hrm/employJob/get/" + jobId)
                .getAsJsonObject().get("timeEnd").getAsString());
    }

    @Test
    public void arrangedInterviewsAreListedWithTheirRoundsAndEliminated() {
        String name = "孔面试" + System.nanoTime() % 100000;
        String[][] arranged = {{arrange(name + "甲", "2030-06-01", "09:00"), name + "甲", "2030-06-01 09:00"},
                {arrange(name + "乙", "2030-06-02", "14:30"), name + "乙", "2030-06-02 14:30"}};

        // Each row shows its round's time, format and round.
        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        TextView search = interviews.findViewById(R.id.ll_employee_search);
        search.setText(name);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(interviews.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("both interviews are listed", () -> rows.getData().size() == 2);
        for (String[] interview : arranged) {
            InterviewListVO.ListEntity row = TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, interview[1]);
            assertEquals(interview[0], row.getId());
            assertEquals(interview[2], row.getInterviewDate() + " " + row.getInterviewStartTime());
            assertEquals("现场面试", row.getInterviewFormat());
            assertEquals("初试", row.getInterviewRound());
        }

        int first = rows.getData().indexOf(TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[0][1]));
        View eliminate = new View(interviews);
        eliminate.setId(R.id.textView27);
        rows.getOnItemChildClickListener().onItemChildClick(rows, eliminate, first);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        String eliminated = String.valueOf(HRMCode.INTERVIEW_ELIMINATED);
        TestSupport.waitUntil("the row shows the new status",
                () -> eliminated.equals(((InterviewListVO.ListEntity) rows.getData().get(first)).getInterviewStatus()));

        // Listed again, the eliminated interview shows its status by name; the other one has none yet.
        search.setText(name);
        TestSupport.waitUntil("the status is shown by name", () -> "淘汰".equals(
                TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[0][1]).getInterviewStatusName()));
        assertNull(TestSupport.itemOf(rows, InterviewListVO.ListEntity::getName, arranged[1][1]).getInterviewStatusName());
    }

    /**
     * Arranges a first round (初试, 现场面试) with the signed-in user as the interviewer, as the arrangement screen
     * sends it. Returns the arrangement's id.
     */
    private static String arrange(String name, String day, String start) {
        JsonObject round = new JsonObject();
        round.addProperty("sort", 1);
        round.addProperty("interviewRound", "R1");
        round.addProperty("interviewRoundName", "初试");
        round.addProperty("interviewFormat", "F1");
        round.addProperty("interviewFormatName", "现场面试");
        round.addProperty("interviewerId", SharedUtils.getUserId());
        round.addProperty("interviewDate", day);
        round.addProperty("interviewStartTime", start);
        round.addProperty("interviewEndTime", "18:00");
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("resumeId", "R1");
        arrangement.addProperty("name", name);
        arrangement.addProperty("jobName", "测试工程师");
        arrangement.add("list", new JsonArray());
        arrangement.getAsJsonArray("list").add(round);
        return TestSupport.post("/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange", arrangement)
                .getAsJsonObject().get("id").getAsString();
    }
}
