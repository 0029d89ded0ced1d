/*
 * Exercises the linked-team pickers. The single-member picker lists the linked teams, shows a
 * team's members when its row is tapped, then posts the tapped member under
 * SINGLE_TEAM_SINGLE_PERSON and finishes. The search path opens the search screen from the picker,
 * builds that activity from the captured intent, picks a result and feeds the search's result back
 * into the picker, which must then post and finish the same way. The mail case opens the
 * many-member linked picker as the mail form does and expects an empty list under
 * SINGLE_TEAM_MANY_PERSON on confirm.
 */
package com.velvalor.relevance_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvalor.R;
import com.velvalor.relevance_team.relevance_select_single_member.RelevanceSelectSingleMemberActivity;
import com.velvalor.relevance_team.select_many_member.SelectManyMemberActivity;
import com.velvalor.search.many_team_single_member_search.ManyTeamSingleMemberSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 关联团队选单人：列出关联的团队，进入团队点中的成员交给调用方；从搜索里点中的成员也一样，选择页随之关闭。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RelevancePickerTest {

    @Rule
    public final TestSupport.Picks picks = new TestSupport.Picks();

    @Test
    public void memberOfALinkedTeamIsPicked() {
        String team = seedTeam();
        RelevanceSelectSingleMemberActivity picker = openPicker(team);
        View root = picker.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(root,
                R.id.activity_relevance_select_single_member_deptRecyclerView);
        // Tapping the team opens its members; tapping one picks it.
        TestSupport.clickRow(root, R.id.activity_relevance_select_single_member_deptRecyclerView,
                TestSupport.indexOf(depts, SingleTeamOrganization::getOrganizationName, team));
        BaseQuickAdapter<?, ?> members = TestSupport.adapterOf(root,
                R.id.activity_relevance_select_single_member_memberRecyclerView);
        assertEquals(2, members.getData().size());
        // Row 0 is expected to be 张三, the first of the two members the seeded team shows.
        TestSupport.clickRow(root, R.id.activity_relevance_select_single_member_memberRecyclerView, 0);

        OrganizationMember picked = (OrganizationMember) picks.last(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        assertEquals("张三", picked.getUserName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void memberFoundInSearchIsPicked() {
        RelevanceSelectSingleMemberActivity picker = openPicker(seedTeam());
        picker.findViewById(R.id.include_search).performClick();
        // Robolectric records the intent of a started-for-result activity instead of launching it,
        // so the test builds the search activity itself from that intent.
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(ManyTeamSingleMemberSearchActivity.class.getName(), started.getComponent().getClassName());

        // The search gets the members of the linked teams from the picker.
        ManyTeamSingleMemberSearchActivity search = Robolectric.buildActivity(ManyTeamSingleMemberSearchActivity.class,
                started).setup().get();
        ((EditText) search.findViewById(R.id.include_input_searchContent)).setText("李");
        TestSupport.clickRow(search.getWindow().getDecorView(),
                R.id.activity_many_team_single_member_search_recyclerView, 0);
        assertTrue(search.isFinishing());
        // Results are not routed between activities here, so the search's result code and intent
        // are passed to the picker by hand. Only after that does the picker post the pick and
        // finish.
        shadowOf(picker).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        OrganizationMember picked = (OrganizationMember) picks.last(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        assertEquals("李四", picked.getUserName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void mailPickerDropsPreselectedMemberWithoutEmail() {
        long team = 900000L + System.nanoTime() % 100000L;
        TestSupport.seedTeam(team, "关联团队" + team);
        // As the mail form opens it: its recipients' keys, and type 1; 张三 has no email address.
        ArrayList<String> recipients = new ArrayList<>();
        // The key joins the team id twice and team + 1 inside brackets. Nothing else is picked
        // before confirming, so an empty result means this preselected entry was dropped.
        recipients.add("[" + team + "," + team + "," + (team + 1) + "]");
        SelectManyMemberActivity picker = Robolectric.buildActivity(SelectManyMemberActivity.class, new Intent()
                .putStringArrayListExtra("selected_member_list", recipients).putExtra("type", 1)
                .putExtra("divisive_team", false)).setup().get();
        // The many-member picker uses its own layout ids, so the wait watches its team list rather
        // than the single picker's.
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(picker.getWindow().getDecorView(),
                R.id.activity_many_team_relevance_team_deptRecyclerView);
        TestSupport.waitUntil("the linked teams are listed",
                () -> TestSupport.indexOf(depts, SingleTeamOrganization::getOrganizationName, "关联团队" + team) >= 0);
        picker.findViewById(R.id.activity_many_team_relevance_team_bottomSure).performClick();

        @SuppressWarnings("unchecked")
        List<OrganizationMember> picked = (List<OrganizationMember>) picks.last(EventBusType.SINGLE_TEAM_MANY_PERSON);
        // The pick is still posted, but as an empty list rather than as a missing value.
        assertTrue(picked.isEmpty());
    }

    private static String seedTeam() {
        // Uses a base of 900000 where the many-team test uses 800000, so the two test classes draw
        // ids from separate bases.
        long team = 900000L + System.nanoTime() % 100000L;
        TestSupport.seedTeam(team, "关联团队" + team);
        return "关联团队" + team;
    }

    /**
     * The picker as the callers open it (no extras), once it lists the team.
     */
    private static RelevanceSelectSingleMemberActivity openPicker(String team) {
        // Built with no extras, and returned only after the seeded team appears, so callers can
        // click its row at once.
        RelevanceSelectSingleMemberActivity picker = Robolectric.buildActivity(RelevanceSelectSingleMemberActivity.class)
                .setup().get();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(picker.getWindow().getDecorView(),
                R.id.activity_relevance_select_single_member_deptRecyclerView);
        TestSupport.waitUntil("the linked teams are listed", () -> TestSupport.indexOf(depts, SingleTeamOrganization::getOrganizationName, team) >= 0);
        return picker;
    }
}
