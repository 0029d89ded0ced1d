package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.approve_remind.ApproveRemindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 审批提醒：只列出发给我审批的审批，不列出我自己发起的。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApproveRemindTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void anApproverIsRemindedOfWhatIsSentToThemAlone() {
        String approverPhone = TestSupport.newPhone();
        TestSupport.signIn(approverPhone);
        String approver = SharedUtils.getUserId();
        TestSupport.createTeam("审批人的团队");
        TestSupport.signIn();
        TestSupport.createTeam("申请人的团队");
        for (String name : new String[]{"采购笔记本的审批", "报销差旅费的审批"}) {
            TestSupport.post("/api-approve/v1/oa/approve/other/saveCommon", TestSupport.record("approveName", name,
                    "createBy", SharedUtils.getUserId(), "teamId", SharedUtils.getCompanyId(), "approvers", approver));
        }
        assertEquals(0, reminders());

        TestSupport.signIn(approverPhone);
        assertEquals(2, reminders());
    }

    private static int reminders() {
        View root = Robolectric.buildActivity(ApproveRemindActivity.class).setup().get().getWindow().getDecorView();
        TestSupport.settle();
        return TestSupport.rowsOf(root, R.id.recyclerView);
    }
}
