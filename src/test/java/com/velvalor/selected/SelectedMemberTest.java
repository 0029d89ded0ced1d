/*
 * Opens the selected-members screen with two selected members, removes the first with its row's
 * delete control, and confirms with the top-right title button. Confirming starts the many-team
 * picker again rather than returning a result, passing the remaining selection and the full member
 * list as extras. The test checks that the removed member's status in the full list falls back to
 * SELECT while the other stays SELECTED.
 */
package com.velvalor.selected;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.model.OrganizationMember;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.selected.many_team_selected_member.ManyTeamSelectedMemberActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 已选成员：移出的成员不再选中，其余的随确定交回多团队选择页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectedMemberTest {

    @Test
    public void removedMemberIsNoLongerSelected() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        OrganizationMember zhang = TestSupport.member(101L, "张三", "13800000001", 31L, "研发部");
        OrganizationMember li = TestSupport.member(103L, "李四", "13800000003", 31L, "研发部");
        // Both start selected, so one delete should change exactly one status.
        zhang.setSelectStatus(SelectStatus.SELECTED.getCode());
        li.setSelectStatus(SelectStatus.SELECTED.getCode());
        ArrayList<OrganizationMember> all = new ArrayList<>();
        all.add(zhang);
        all.add(li);
        // The selected list is a separate copy holding the same member objects as the full list.
        Intent intent = new Intent()
                .putParcelableArrayListExtra("selected_member_list", new ArrayList<>(all))
                .putParcelableArrayListExtra("all_member_list", all)
                .putParcelableArrayListExtra("all_dept_list", new ArrayList<>());
        ManyTeamSelectedMemberActivity selected = Robolectric.buildActivity(ManyTeamSelectedMemberActivity.class,
                intent).setup().get();

        TestSupport.clickInRow(selected.getWindow().getDecorView(), R.id.activity_many_team_selected_member_recycler,
                0, R.id.item_many_team_selected_member_del);
        // The confirm button belongs to the shared base title bar, hence the base module's R.
        selected.findViewById(com.brarerix.base.R.id.tv_top_right).performClick();

        // The picker is read as a started activity, not a result, because confirming launches it.
        Intent back = shadowOf(selected).getNextStartedActivity();
        assertEquals(com.velvalor.many_team.select_many_member.SelectManyMemberActivity.class.getName(),
                back.getComponent().getClassName());
        ArrayList<OrganizationMember> still = back.getParcelableArrayListExtra("selected_member_list");
        assertEquals(1, still.size());
        assertEquals("李四", still.get(0).getUserName());
        for (OrganizationMember member : back.<OrganizationMember>getParcelableArrayListExtra("all_member_list")) {
            // Id 101 is 张三, the row-0 member that was deleted, so only he is expected back at
            // SELECT.
            int expected = member.getUserId() == 101L ? SelectStatus.SELECT.getCode() : SelectStatus.SELECTED.getCode();
            assertEquals(expected, member.getSelectStatus());
        }
    }
}
