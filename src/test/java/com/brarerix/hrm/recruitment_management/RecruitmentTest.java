package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.HrmTestSupport;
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
        HrmTestSupport.startBackend();
        HrmTestSupport.signIn();
    }

    @Test
    public void resumeDeliveredFromThePositionIsRecordedOnce() {
        String job = "产品经理" + System.nanoTime() % 100000;
        JsonObject posted = new JsonObject();
        posted.addProperty("name", job);
        posted.addProperty("companyId", HrmTestSupport.COMPANY_ID);
        String jobId = HrmTestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", posted)
                .getAsJsonObject().get("id").getAsString();

        // As a row of 看机会 opens the position.
        Intent intent = new Intent().putExtra("id", jobId).putExtra("source_code", 0);
        PositionCheckActivity position = Robolectric.buildActivity(PositionCheckActivity.class, intent).setup().get();
        HrmTestSupport.waitUntil("the position is shown",
                () -> job.contentEquals(((TextView) position.findViewById(R.id.textView10)).getText()));
        position.findViewById(R.id.ll_send_resume).performClick();
        Intent[] started = new Intent[1];
        HrmTestSupport.waitUntil("the resume form opens", () -> (started[0] = shadowOf(position).getNextStartedActivity()) != null);
        assertEquals(SendingResumeActivity.class.getName(), started[0].getComponent().getClassName());
        SendingResumeActivity send = Robolectric.buildActivity(SendingResumeActivity.class, started[0]).setup().get();
        // the form is filled in after the user's own data has come back
        HrmTestSupport.settle();
        ((TextView) send.findViewById(R.id.et_name)).setText("冯求职");
        ((TextView) send.findViewById(R.id.et_phone)).setText("13600003333");
        ((TextView) send.findViewById(R.id.et_email)).setText("feng@example.com");
        ((TextView) send.findViewById(R.id.tv_address)).setText("山东省济南市");
        send.findViewById(R.id.btn_confirm).performClick();
        HrmTestSupport.waitUntil("the resume is delivered", send::isFinishing);

        JsonObject delivery = HrmTestSupport.listOf(HrmTestSupport.query(
                "/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList", "jobId", jobId)).get(0).getAsJsonObject();
        assertEquals("13600003333", delivery.get("mobile").getAsString());
        assertEquals(HrmTestSupport.USER_ID, delivery.get("userId").getAsString());

        position.findViewById(R.id.ll_send_resume).performClick();
        HrmTestSupport.waitUntil("a second delivery is refused", () -> "已投递简历，请等待反馈！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(position).getNextStartedActivity());
    }

    @Test
    public void arrangedInterviewIsListedAndEliminated() {
        String name = "孔面试" + System.nanoTime() % 100000;
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("name", name);
        arrangement.addProperty("jobName", "测试工程师");
        arrangement.addProperty("resumeId", "R1");
        arrangement.addProperty("interviewerId", HrmTestSupport.USER_ID);
        arrangement.addProperty("interviewStatus", String.valueOf(HRMCode.INTERVIEW_TO_BE_DETERMINED));
        String id = HrmTestSupport.post("/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange", arrangement)
                .getAsJsonObject().get("id").getAsString();

        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        ((TextView) interviews.findViewById(R.id.ll_employee_search)).setText(name);
        BaseQuickAdapter<?, ?> rows = HrmTestSupport.adapterOf(interviews.getWindow().getDecorView(), R.id.recyclerView);
        HrmTestSupport.waitUntil("the interview is listed", () -> rows.getData().size() == 1
                && id.equals(((InterviewListVO.ListEntity) rows.getData().get(0)).getId()));

        View eliminate = new View(interviews);
        eliminate.setId(R.id.textView27);
        rows.getOnItemChildClickListener().onItemChildClick(rows, eliminate, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        HrmTestSupport.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        String eliminated = String.valueOf(HRMCode.INTERVIEW_ELIMINATED);
        HrmTestSupport.waitUntil("the row shows the new status",
                () -> eliminated.equals(((InterviewListVO.ListEntity) rows.getData().get(0)).getInterviewStatus()));
        JsonObject saved = HrmTestSupport.listOf(HrmTestSupport.query(
                "/api-hrm-employ/v1/hrm/employArrange/getInterviewArrangementListPage", "keyWords", name))
                .get(0).getAsJsonObject();
        assertEquals(eliminated, saved.get("interviewStatus").getAsString());
    }
}
