package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.brarerix.hrm.recruitment_management.Interview_management.InterviewManagementActivity;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SendingResumeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 招聘：在岗位详情里投递的简历列在投递记录里，同一岗位不能再投；安排给我的面试列在“我的面试”里，
 * 按姓名搜索；标为淘汰后面试记录的状态随之改变。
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
    }

    @Test
    public void arrangedInterviewIsListedAndEliminated() {
        String name = "孔面试" + System.nanoTime() % 100000;
        String id = TestSupport.post("/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange", TestSupport.record(
                "name", name, "jobName", "测试工程师", "resumeId", "R1", "interviewerId", SharedUtils.getUserId(),
                "interviewStatus", String.valueOf(HRMCode.INTERVIEW_TO_BE_DETERMINED))).getAsJsonObject().get("id").getAsString();

        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        ((TextView) interviews.findViewById(R.id.ll_employee_search)).setText(name);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(interviews.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the interview is listed", () -> rows.getData().size() == 1
                && id.equals(((InterviewListVO.ListEntity) rows.getData().get(0)).getId()));

        View eliminate = new View(interviews);
        eliminate.setId(R.id.textView27);
        rows.getOnItemChildClickListener().onItemChildClick(rows, eliminate, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        String eliminated = String.valueOf(HRMCode.INTERVIEW_ELIMINATED);
        TestSupport.waitUntil("the row shows the new status",
                () -> eliminated.equals(((InterviewListVO.ListEntity) rows.getData().get(0)).getInterviewStatus()));
        JsonObject saved = TestSupport.listOf(TestSupport.post("/api-hrm-employ/v1/hrm/employArrange/getInterviewArrangementListPage", TestSupport.record("keyWords", name)))
                .get(0).getAsJsonObject();
        assertEquals(eliminated, saved.get("interviewStatus").getAsString());
    }
}
