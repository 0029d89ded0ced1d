/*
 * Drives the single-team many-person picker against a live backend and checks one helper on its
 * own. The first test seeds a team with one department and one invited member, then opens the
 * picker with the signed-in user forbidden. It walks the list, the search, entering the
 * department, selecting a row and confirming. The confirmed choice comes back as an EventBus
 * event, which onPick collects and last reads back. The second test calls
 * OrganizationManage.getDeptDownMember directly on two in-memory members, with no screen involved.
 */
package com.brarerix.common.organization_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.organization_search.organization_search_select.OrganizationSearchSelectActivity;
import com.brarerix.common.organization_chart.single_team_organization.SingleTeamOrganizationActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 单团队组织架构多选人：列出团队的部门和成员，自己不可选；搜索在当前部门下按姓名找人；进入部门选中其成员，确定后交回调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SingleTeamOrganizationTest {

    /**
     * Every EventBusMode posted while this instance is registered, in arrival order; last scans it
     * from the end, so the newest event of a type wins.
     */
    private final List<EventBusMode<?>> picks = new ArrayList<>();

    /**
     * Subscribed on the default bus from setUp on; receives any EventBusMode whatever its payload
     * type.
     */
    @Subscribe
    public void onPick(EventBusMode<?> mode) {
        picks.add(mode);
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is a process-wide singleton, so without this it would keep this instance
        // and go on adding later tests' events to its picks.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void memberPickedInADepartmentIsHandedBack() {
        // The nanoTime suffix, 0 to 99999, makes it unlikely that this team name repeats one left
        // on the backend by an earlier run.
        String team = TestSupport.createTeam("测试科技" + System.nanoTime() % 100000);
        // Forbidden entries are bracketed, comma-separated ids: here the team id twice followed by
        // the signed-in user's id, which the check on the user's own row below expects to be
        // honoured.
        String self = "[" + team + "," + team + "," + SharedUtils.getUserId() + "]";
        seedTree(team);
        ArrayList<String> forbid = new ArrayList<>();
        forbid.add(self);
        // teamId goes in as a long parsed from the string id that createTeam returns;
        // SINGLE_TEAM_MANY_PERSON is also the event type read back at the end.
        SingleTeamOrganizationActivity screen = Robolectric.buildActivity(SingleTeamOrganizationActivity.class,
                new Intent().putExtra("teamId", Long.parseLong(team)).putExtra("select_type", SelectType.SINGLE_TEAM_MANY_PERSON)
                        .putStringArrayListExtra("forbid_select", forbid)).setup().get();
        View root = screen.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(root, R.id.activity_single_team_organization_deptRecycler);
        BaseQuickAdapter<?, ?> members = TestSupport.adapterOf(root, R.id.activity_single_team_organization_personRecycler);
        // The tree loads asynchronously from the backend, so the lists are read only once the
        // department list holds exactly the one seeded department.
        TestSupport.waitUntil("the tree is listed", () -> depts.getData().size() == 1);
        assertEquals("研发部", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());
        // the team's creator is its first member, at the top; the picker does not let them pick themselves
        OrganizationMember me = (OrganizationMember) members.getData().get(0);
        assertEquals(SharedUtils.getUserId(), String.valueOf(me.getUserId()));
        assertEquals(2, me.getSelectStatus());

        // 搜索在当前展示的部门下按姓名找人
        screen.findViewById(R.id.activity_single_team_organization_search).performClick();
        // The search screen is not launched for real; its intent is captured so its extras can be
        // checked and then used to build that screen directly.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrganizationSearchSelectActivity.class.getName(), search.getComponent().getClassName());
        // At the top level the search is scoped by current_dept_id, which equals the team id
        // itself.
        assertEquals(team, search.getStringExtra("current_dept_id"));
        OrganizationSearchSelectActivity finder = Robolectric.buildActivity(OrganizationSearchSelectActivity.class, search)
                .setup().get();
        ((EditText) finder.findViewById(R.id.activity_organization_search_select_search)).setText("王");
        List<?> found = TestSupport.adapterOf(finder.getWindow().getDecorView(),
                R.id.activity_organization_search_select_personRecycler).getData();
        assertEquals(1, found.size());
        assertEquals("王研发", ((OrganizationMember) found.get(0)).getUserName());

        // The department row's next button descends into 研发部, so the member list now shows that
        // department's members, with 王研发 first.
        TestSupport.clickInRow(root, R.id.activity_single_team_organization_deptRecycler, 0, R.id.item_many_person_department_next);
        assertEquals("王研发", ((OrganizationMember) members.getData().get(0)).getUserName());
        // Row 0 is 王研发 at this point, so this click selects that member.
        TestSupport.clickInRow(root, R.id.activity_single_team_organization_personRecycler, 0, View.NO_ID);
        // Confirming posts the selection as an event and closes the screen; both are checked
        // below.
        screen.findViewById(R.id.activity_single_team_organization_bottomSure).performClick();

        // The payload of the newest SINGLE_TEAM_MANY_PERSON event is the list of picked members.
        List<?> picked = (List<?>) last(EventBusType.SINGLE_TEAM_MANY_PERSON);
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals("王研发", ((OrganizationMember) picked.get(0)).getUserName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDepartmentHoldsOnlyTheMembersOfItsOwnId() {
        // Trace: for department id 1, the member indexed [12,1] is kept and [12,3] is dropped, so
        // sharing the id 12 is not enough to be counted.
        OrganizationMember inTwelve = new OrganizationMember();
        inTwelve.setDictIndex("[12,3]");
        OrganizationMember inOne = new OrganizationMember();
        inOne.setDictIndex("[12,1]");
        List<OrganizationMember> found = OrganizationManage.getDeptDownMember(List.of(inTwelve, inOne), 1L);
        assertEquals(List.of(inOne), found);
    }

    /**
     * Returns the payload of the most recent event of this type, or null if none arrived; the
     * caller asserts non-null before using it.
     */
    private Object last(EventBusType type) {
        for (int i = picks.size() - 1; i >= 0; i--) {
            if (picks.get(i).getEventBusType() == type) {
                return picks.get(i).getMode();
            }
        }
        return null;
    }

    /**
     * The team's departments and members as the app makes them: 研发部 under the team, 王研发 added into it.
     */
    private static void seedTree(String team) {
        // The department is created first, with pid 0, because the invite needs its returned id as
        // masterDeptId.
        String rd = TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", team, "deptName", "研发部",
                "pid", "0")).getAsJsonObject().get("id").getAsString();
        // The invitee gets a new phone number and joins with 研发部 as its master department.
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "王研发",
                "userPhone", TestSupport.newPhone(), "masterDeptId", rd));
    }
}
