package com.brarerix.hrm.labor_relation_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.comfire.EnsureComingActionActivity;
import com.brarerix.hrm.labor_relation_manager.join.JoinActionActivity;
import com.brarerix.hrm.labor_relation_manager.manager.StaffActionManagerActivity;
import com.brarerix.hrm.model.EmployInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 办理入职：在待入职列表里新办的入职提交后列为待入职员工；没填手机号的不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StaffActionTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newEntryIsListedAsWaitingForEntry() {
        String name = "吴新人" + System.nanoTime() % 100000;
        StaffActionManagerActivity manager = openEntries();
        JoinActionActivity join = openJoin(manager);
        ((TextView) join.findViewById(R.id.et_contract_name)).setText(name);
        ((TextView) join.findViewById(R.id.et_user_phone)).setText("13700002222");
        ((TextView) join.findViewById(R.id.et_user_job)).setText("会计");
        ((TextView) join.findViewById(R.id.tv_join_date)).setText("2030-03-01");
        join.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the entry is submitted", join::isFinishing);
        assertEquals("提交入职申请成功", ShadowToast.getTextOfLatestToast());

        ((TextView) manager.findViewById(R.id.ll_employee_search)).setText(name);
        TestSupport.waitUntil("the new staff waits for entry", () -> {
            List<?> rows = TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.srv_staff).getData();
            return rows.size() == 1 && name.equals(((EmployInfoBean) rows.get(0)).getUserName())
                    && "会计".equals(((EmployInfoBean) rows.get(0)).getEmployeeJob())
                    && "待入职员工 (1)".contentEquals(((TextView) manager.findViewById(R.id.tv_list_title)).getText());
        });

        TestSupport.clickRow(manager.getWindow().getDecorView(), R.id.srv_staff, 0);
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(EnsureComingActionActivity.class.getName(), opened.getComponent().getClassName());
        EnsureComingActionActivity ensure = Robolectric.buildActivity(EnsureComingActionActivity.class, opened).setup().get();
        TestSupport.waitUntil("the entry is shown", () -> name.equals(TestSupport.textOf(ensure.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("13700002222", TestSupport.textOf(ensure.getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void entryWithoutPhoneIsNotSubmitted() {
        JoinActionActivity join = openJoin(openEntries());
        ((TextView) join.findViewById(R.id.et_contract_name)).setText("没有手机号");
        ((TextView) join.findViewById(R.id.tv_join_date)).setText("2030-03-01");
        join.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(join.isFinishing());
    }

    /**
     * As the workbench opens 办理入职 (staffAction 0).
     */
    private static StaffActionManagerActivity openEntries() {
        Intent intent = new Intent().putExtra(StaffActionManagerActivity.STAFF_ACTIOIN_KEY, 0);
        return Robolectric.buildActivity(StaffActionManagerActivity.class, intent).setup().get();
    }

    private static JoinActionActivity openJoin(StaffActionManagerActivity manager) {
        manager.findViewById(R.id.iv_join_staff).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(JoinActionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(JoinActionActivity.class, started).setup().get();
    }
}
