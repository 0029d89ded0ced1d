package com.brarerix.common.organization_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    private final List<EventBusMode<?>> picks = new ArrayList<>();

    @Subscribe
    public void onPick(EventBusMode<?> mode) {
        picks.add(mode);
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void memberPickedInADepartmentIsHandedBack() {
        long team = 800000L + System.nanoTime() % 100000L;
        String self = "[" + team + "," + team + "," + SharedUtils.getUserId() + "]";
        seedTree(team);
        ArrayList<String> forbid = new ArrayList<>();
        forbid.add(self);
        SingleTeamOrganizationActivity screen = Robolectric.buildActivity(SingleTeamOrganizationActivity.class,
                new Intent().putExtra("teamId", team).putExtra("select_type", 202)
                        .putStringArrayListExtra("forbid_select", forbid)).setup().get();
        View root = screen.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> depts = TestSupport.adapterOf(root, R.id.activity_single_team_organization_deptRecycler);
        BaseQuickAdapter<?, ?> members = TestSupport.adapterOf(root, R.id.activity_single_team_organization_personRecycler);
        TestSupport.waitUntil("the tree is listed", () -> depts.getData().size() == 1);
        assertEquals("研发部", ((SingleTeamOrganization) depts.getData().get(0)).getOrganizationName());
        OrganizationMember me = (OrganizationMember) members.getData().get(0);
        assertEquals(SharedUtils.getUserInfo().getUserName(), me.getUserName());
        assertEquals(2, me.getSelectStatus());

        // 搜索在当前展示的部门下按姓名找人
        screen.findViewById(R.id.activity_single_team_organization_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrganizationSearchSelectActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(String.valueOf(team), search.getStringExtra("current_dept_id"));
        OrganizationSearchSelectActivity finder = Robolectric.buildActivity(OrganizationSearchSelectActivity.class, search)
                .setup().get();
        ((EditText) finder.findViewById(R.id.activity_organization_search_select_search)).setText("王");
        List<?> found = TestSupport.adapterOf(finder.getWindow().getDecorView(),
                R.id.activity_organization_search_select_personRecycler).getData();
        assertEquals(1, found.size());
        assertEquals("王研发", ((OrganizationMember) found.get(0)).getUserName());

        clickInRow(root, R.id.activity_single_team_organization_deptRecycler, 0, R.id.item_many_person_department_next);
        assertEquals("王研发", ((OrganizationMember) members.getData().get(0)).getUserName());
        clickInRow(root, R.id.activity_single_team_organization_personRecycler, 0, View.NO_ID);
        screen.findViewById(R.id.activity_single_team_organization_bottomSure).performClick();

        List<?> picked = (List<?>) last(EventBusType.SINGLE_TEAM_MANY_PERSON);
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals("王研发", ((OrganizationMember) picked.get(0)).getUserName());
        assertTrue(screen.isFinishing());
    }

    private Object last(EventBusType type) {
        for (int i = picks.size() - 1; i >= 0; i--) {
            if (picks.get(i).getEventBusType() == type) {
                return picks.get(i).getMode();
            }
        }
        return null;
    }

    /**
     * The team's tree as the organization service keeps it: the signed-in user at the top, 研发部 with 王研发 under it.
     */
    private static void seedTree(long team) {
        JsonArray topMembers = new JsonArray();
        topMembers.add(member(team, team, Long.parseLong(SharedUtils.getUserId()), SharedUtils.getUserInfo().getUserName(),
                "测试科技有限公司", String.valueOf(team)));
        JsonArray rdMembers = new JsonArray();
        rdMembers.add(member(team, team + 1, team + 50, "王研发", "研发部", team + "," + (team + 1)));
        JsonObject rd = dept(team, team + 1, team, "研发部", team + "," + (team + 1), rdMembers, new JsonArray());
        JsonArray children = new JsonArray();
        children.add(rd);
        JsonObject tree = dept(team, team, null, "测试科技有限公司", String.valueOf(team), topMembers, children);
        TestSupport.post("/api-plug/v1/base/singleTeamPlug/deptAndMember/add", tree);
    }

    private static JsonObject dept(long team, long id, Long pid, String name, String dictIndex, JsonArray members,
                                   JsonArray children) {
        JsonObject dept = new JsonObject();
        dept.addProperty("teamId", team);
        dept.addProperty("organizationId", id);
        dept.addProperty("organizationPid", pid);
        dept.addProperty("organizationName", name);
        dept.addProperty("dictIndex", dictIndex);
        dept.addProperty("keyIndex", "[" + team + "," + id + "]");
        dept.addProperty("sum", members.size());
        dept.add("members", members);
        dept.add("childrenOrganizations", children);
        return dept;
    }

    private static JsonObject member(long team, long dept, long userId, String name, String deptName, String dictIndex) {
        JsonObject member = new JsonObject();
        member.addProperty("teamId", team);
        member.addProperty("userId", userId);
        member.addProperty("userName", name);
        member.addProperty("userPhone", "139" + userId % 100000000L);
        member.addProperty("departmentIdMaster", dept);
        member.addProperty("departmentMasterName", deptName);
        member.addProperty("dictIndex", dictIndex);
        member.addProperty("keyIndex", "[" + team + "," + dept + "," + userId + "]");
        return member;
    }

    private static void clickInRow(View root, int recyclerViewId, int position, int childId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        View target = childId == View.NO_ID ? holder.itemView : holder.itemView.findViewById(childId);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
