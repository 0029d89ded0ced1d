/*
 * Drives the many-team member picker under Robolectric and checks the list it posts under
 * SINGLE_TEAM_MANY_PERSON, read back through the picks rule. The first test waits for a seeded
 * team to be listed. It then opens the team's members through the row's arrow, ticks the second
 * member and confirms. The second test sends the running picker a new intent shaped like the
 * selected-members screen's return and confirms that selection as it stands. In both tests the
 * confirm button must also finish the picker.
 */
package com.velvalor.many_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.many_team.select_many_member.SelectManyMemberActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 多团队选成员：进入团队勾选的成员确定后交给调用方；从已选成员页带回的选择，确定后交给调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ManyTeamPickerTest {

    /**
     * Records what the pickers post, so each test can read the last value sent under a given event
     * type.
     */
    @Rule
    public final TestSupport.Picks picks = new TestSupport.Picks();

    @Test
    public void tickedMemberOfATeamIsHandedBack() {
        // Deriving the id from the clock keeps teams seeded by separate tests in one process
        // apart, and the member ids asserted below are offsets from it.
        long team = 800000L + System.nanoTime() % 100000L;
        String teamName = "协作团队" + team;
        TestSupport.seedTeam(team, teamName);
        SelectManyMemberActivity picker = Robolectric.buildActivity(SelectManyMemberActivity.class).setup().get();
        View root = picker.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> teams = TestSupport.adapterOf(root,
                R.id.activity_many_team_select_many_member_deptRecyclerView);
        // The team list fills asynchronously, so no row is clicked until the seeded name shows up
        // in the adapter; clicking earlier would hit a missing row.
        TestSupport.waitUntil("the teams are listed", () -> TestSupport.indexOf(teams, SingleTeamOrganization::getOrganizationName, teamName) >= 0);

        // The arrow of the team opens its members; tapping one ticks it.
        TestSupport.clickInRow(root, R.id.activity_many_team_select_many_member_deptRecyclerView,
                TestSupport.indexOf(teams, SingleTeamOrganization::getOrganizationName, teamName), R.id.item_relevance_team_dept_next);
        BaseQuickAdapter<?, ?> members = TestSupport.adapterOf(root,
                R.id.activity_many_team_select_many_member_memberRecyclerView);
        // The seeded team is expected to hold two members. Row 1 is the second, which the
        // assertions below expect to be 李四 with id team + 2.
        assertEquals(2, members.getData().size());
        TestSupport.clickRow(root, R.id.activity_many_team_select_many_member_memberRecyclerView, 1);
        picker.findViewById(R.id.activity_many_team_select_many_member_bottomSure).performClick();

        @SuppressWarnings("unchecked")
        List<OrganizationMember> picked = (List<OrganizationMember>) picks.last(EventBusType.SINGLE_TEAM_MANY_PERSON);
        assertEquals(1, picked.size());
        assertEquals("李四", picked.get(0).getUserName());
        assertEquals(Long.valueOf(team + 2), picked.get(0).getUserId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void selectionBroughtBackIsConfirmed() {
        ActivityController<SelectManyMemberActivity> controller =
                Robolectric.buildActivity(SelectManyMemberActivity.class).setup();
        // Lets pending start-up work run before the intent below is delivered to the picker.
        TestSupport.settle();

        // As the selected-members screen brings the selection back (one member left).
        OrganizationMember zhang = TestSupport.member(101L, "张三", "13800000001", 31L, "研发部");
        OrganizationMember li = TestSupport.member(103L, "李四", "13800000003", 31L, "研发部");
        // Only li carries the SELECTED status and only li is in the selected list, so confirming
        // is expected to return that one member while zhang stays in the full list unselected.
        li.setSelectStatus(SelectStatus.SELECTED.getCode());
        ArrayList<OrganizationMember> all = new ArrayList<>();
        all.add(zhang);
        all.add(li);
        ArrayList<OrganizationMember> selected = new ArrayList<>();
        selected.add(li);
        // newIntent hands these extras to the already running picker the way a return from the
        // selected-members screen would, with an empty department list.
        controller.newIntent(new Intent()
                .putParcelableArrayListExtra("selected_member_list", selected)
                .putParcelableArrayListExtra("all_member_list", all)
                .putParcelableArrayListExtra("all_dept_list", new ArrayList<>()));
        controller.get().findViewById(R.id.activity_many_team_select_many_member_bottomSure).performClick();

        @SuppressWarnings("unchecked")
        List<OrganizationMember> picked = (List<OrganizationMember>) picks.last(EventBusType.SINGLE_TEAM_MANY_PERSON);
        assertEquals(1, picked.size());
        assertEquals("李四", picked.get(0).getUserName());
        assertTrue(controller.get().isFinishing());
    }
}
