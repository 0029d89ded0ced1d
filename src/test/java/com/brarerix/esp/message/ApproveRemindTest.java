package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.approve_remind.ApproveRemindActivity;
import com.brarerix.oa.OAConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 审批提醒：只列出发给我审批的审批，不列出我自己发起的；每条显示审批的名称、申请时间和同意、拒绝按钮，同意之后发起人收到结果。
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
        String creatorPhone = TestSupport.newPhone();
        TestSupport.signIn(creatorPhone);
        TestSupport.createTeam("申请人的团队");
        for (String name : new String[]{"采购笔记本的审批", "报销差旅费的审批"}) {
            TestSupport.post("/api-approve/v1/oa/approve/other/saveCommon", TestSupport.record("approveName", name,
                    "createBy", SharedUtils.getUserId(), "teamId", SharedUtils.getCompanyId(), "approvers", approver,
                    "approveType", OAConstant.TYPE_TONG_YONG));
        }
        assertEquals(0, TestSupport.rowsOf(reminders(), R.id.recyclerView));

        TestSupport.signIn(approverPhone);
        View root = reminders();
        assertEquals(2, TestSupport.rowsOf(root, R.id.recyclerView));
        String[] names = {"采购笔记本的审批", "报销差旅费的审批"};
        for (int i = 0; i < names.length; i++) {
            View row = TestSupport.rowAt(root, R.id.recyclerView, i);
            assertEquals(names[i], TestSupport.textOf(row, R.id.constraintLayout_title));
            String time = TestSupport.textOf(row, R.id.tv_time);
            assertTrue(time.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            View synopsis = ((RecyclerView) row.findViewById(R.id.constraintLayout_recyclerView)).getChildAt(1);
            assertEquals("申请时间:  " + time, TestSupport.textOf(synopsis, R.id.tv_content));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_agree).getVisibility());
        }
        TestSupport.rowAt(root, R.id.recyclerView, 0).findViewById(R.id.tv_agree).performClick();
        TestSupport.settle();

        TestSupport.signIn(creatorPhone);
        root = reminders();
        assertEquals(1, TestSupport.rowsOf(root, R.id.recyclerView));
        View result = TestSupport.rowAt(root, R.id.recyclerView, 0);
        assertEquals(names[0], TestSupport.textOf(result, R.id.right_button_layout_title));
        assertEquals("已同意", TestSupport.textOf(result, R.id.right_button_layout_status));
    }

    private static View reminders() {
        View root = TestSupport.show(ApproveRemindActivity.class, new Intent()).getWindow().getDecorView();
        TestSupport.settle();
        return root;
    }
}
