/*
 * Robolectric tests of joining a team: finding a team by name, paging the applicant's join
 * records, and the owner agreeing to or refusing an application. Before each test a new owner
 * phone signs in and creates a team under a name with a run-specific suffix, and the fields keep
 * that phone, that name and the team id the backend returned. The agree and refuse tests call
 * applyTo, which signs in a new user and submits an application through the apply screen. They
 * then sign in as the owner again and open the list through applicationsOf once that application
 * shows. Each signIn switches the current user, so the order of those calls decides whose data
 * every screen loads.
 */
package com.brarerix.common.join_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.address.joinapplyinformation.JoinApplyInformationActivity;
import com.brarerix.common.address.jointeamapply.JoinTeamApplyActivity;
import com.brarerix.common.join_team.joinapply.JoinApplyActivity;
import com.brarerix.common.join_team.joinrecord.JoinRecordActivity;
import com.brarerix.common.join_team.searchteambyname.SearchTeamByNameActivity;
import com.brarerix.common.model.TeamModel;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.common.quit_team.myteamlist.MyTeamListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 加入团队：按名称只搜到别人创建的那个团队（搜不存在的名称什么也没有），提交加入申请后等待审核；团队的管理员在加入申请里同意（选定部门和职位），
 * 申请人就成为团队的成员（须选所属部门）；拒绝的申请在申请人的申请记录里是已拒绝，申请人不在团队里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JoinTeamTest {

    /**
     * The owner's phone is kept so that tests can sign back in as the team's creator after acting
     * as an applicant.
     */
    private String ownerPhone;
    private String name;
    private String team;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        ownerPhone = TestSupport.newPhone();
        TestSupport.signIn(ownerPhone);
        // The suffix makes the name unique between runs, so searches and item matches by name hit
        // only this team.
        name = "星河科技" + System.nanoTime() % 100000;
        team = TestSupport.createTeam(name);
    }

    @Test
    public void teamFoundByNameIsAskedToJoin() {
        // A second team whose name does not contain the first team's name exists, so the search
        // has to pick out one team among several.
        TestSupport.createTeam("青禾农业" + System.nanoTime() % 100000);
        TestSupport.signIn();

        SearchTeamByNameActivity search = Robolectric.buildActivity(SearchTeamByNameActivity.class).setup().get();
        EditText keyword = TestSupport.find(search.findViewById(R.id.et_search), EditText.class);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(search.getWindow().getDecorView(), R.id.rv_team);
        // a name no team has finds none
        keyword.setText(name + "物流");
        // An empty result cannot be waited for, so the test lets pending work run and then checks
        // for zero rows.
        TestSupport.settle();
        assertEquals(0, adapter.getData().size());
        keyword.setText(name);
        TestSupport.waitUntil("the team is found", () -> adapter.getData().size() > 0);
        // After the first hit the test settles again, so the exact count of one is checked on the
        // final list rather than on a partial update.
        TestSupport.settle();
        assertEquals(1, adapter.getData().size());
        assertEquals(name, ((TeamModel) adapter.getData().get(0)).getTeamName());

        // The adapter's item listener is called directly for row 0, and the intent it records is
        // used to build the apply screen.
        adapter.getOnItemClickListener().onItemClick(adapter, search.getWindow().getDecorView(), 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        JoinApplyActivity apply = Robolectric.buildActivity(JoinApplyActivity.class, next).setup().get();
        assertEquals(name, ((TextView) apply.findViewById(R.id.tv_team_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_user_name)).setText("李测试");
        ((TextView) apply.findViewById(R.id.tv_select_department)).setText("研发部");
        // The department is typed into the TextView directly, without opening its picker.
        apply.findViewById(R.id.btn_submit).performClick();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity in the
        // assertion below still returns it.
        TestSupport.waitUntil("the application is sent", () -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals(WaitForApprovalActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshOnAClearedSearchEnds() {
        TestSupport.signIn();
        SearchTeamByNameActivity search = Robolectric.buildActivity(SearchTeamByNameActivity.class).setup().get();
        EditText keyword = TestSupport.find(search.findViewById(R.id.et_search), EditText.class);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(search.getWindow().getDecorView(), R.id.rv_team);
        keyword.setText(name);
        TestSupport.waitUntil("the team is found", () -> adapter.getData().size() > 0);
        // The keyword is cleared before the refresh, so the test expects the refresh to finish and
        // the list to end empty instead of loading the earlier matches again.
        keyword.setText("");
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        TestSupport.settle();
        assertFalse(refresh.isRefreshing());
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void applicationRecordsLoadTheNextPage() {
        // Eleven teams, the one from setUp plus ten created here while the owner is signed in, are
        // one more than the ten records the first page is expected to show, so the scroll has to
        // load a second page holding one record.
        String[] teams = new String[11];
        teams[0] = team;
        for (int i = 1; i < teams.length; i++) {
            teams[i] = TestSupport.post("/api-sso/api/team/create", TestSupport.record("teamName", name + i)).getAsString();
        }
        TestSupport.signIn(TestSupport.newPhone());
        for (String t : teams) {
            // The new user applies to every team, which gives eleven join records.
            TestSupport.post("/api-sso/api/teamJoin/apply", TestSupport.record("teamId", t, "userName", "王小二"));
        }
        JoinRecordActivity records = TestSupport.show(JoinRecordActivity.class, new Intent());
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(records.getWindow().getDecorView(), R.id.rv_join_record);
        TestSupport.waitUntil("a page of records", () -> adapter.getData().size() == 10);
        // scrolls the list to its end
        RecyclerView list = TestSupport.list(records.getWindow().getDecorView(), R.id.rv_join_record);
        // The list is laid out first so it has a size and child rows; otherwise scrollBy would
        // have nothing to scroll.
        TestSupport.layout(list);
        // A very large offset reaches the end of the list whatever the row height.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil("the next page", () -> adapter.getData().size() == 11);
    }

    @Test
    public void applicationAgreedMakesTheApplicantAMember() {
        // The team gets one department under the root ("pid" 0), which the staff screen's
        // department picker then chooses.
        TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", team, "deptName", "财务部", "pid", "0"));
        String applicantPhone = applyTo();

        TestSupport.signIn(ownerPhone);
        JoinTeamApplyActivity applications = applicationsOf();
        View root = applications.getWindow().getDecorView();
        // Tapping agree on the first application opens the staff details screen, which is built
        // from the intent that tap recorded.
        TestSupport.clickInRow(root, R.id.rv_join_apply, 0, R.id.btn_agree);
        Activity staff = TestSupport.show(shadowOf(applications).getNextStartedActivity());
        ((EditText) staff.findViewById(R.id.et_user_job)).setText("会计");
        ((TextView) staff.findViewById(R.id.tv_join_date)).setText("2024-03-01");
        // The first submit has no department and has to be rejected with the prompt toast; the
        // second submit, after the department is picked, has to finish the screen.
        staff.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请选择所属部门", ShadowToast.getTextOfLatestToast());
        TestSupport.pickOnlyDepartment(staff, R.id.tv_user_group);
        staff.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the application is agreed", staff::isFinishing);
        // root belongs to the applications screen, which is expected to reload and show no pending
        // application once the agree step is done.
        TestSupport.waitUntil("no application waits", () -> TestSupport.rowsOf(root, R.id.rv_join_apply) == 0);

        TestSupport.signIn(applicantPhone);
        MyTeamListActivity mine = TestSupport.show(MyTeamListActivity.class, new Intent());
        // The wait matches rows by the name of the first related team, so each row is assumed to
        // have at least one related team.
        MyTeamInfoVO joined = TestSupport.waitForItem(mine.getWindow().getDecorView(), R.id.rv_my_team,
                (MyTeamInfoVO item) -> item.getRelateTeamList().get(0).getName(), name);
        // The member's main department is checked against the department created for the team at
        // the start of this test.
        assertEquals("财务部", joined.getTeamUserInfo().getMasterDeptName());
    }

    @Test
    public void refusedApplicationLeavesTheApplicantOut() {
        String applicantPhone = applyTo();
        TestSupport.signIn(ownerPhone);
        JoinTeamApplyActivity applications = applicationsOf();
        TestSupport.clickRow(applications.getWindow().getDecorView(), R.id.rv_join_apply, 0);
        JoinApplyInformationActivity information = (JoinApplyInformationActivity)
                TestSupport.show(shadowOf(applications).getNextStartedActivity());
        // the refusal dialog's confirm, with its reason
        information.onCancelReasonSureListener("人员已满");
        // Refusing finishes the information screen, and only then does the test switch to the
        // applicant.
        TestSupport.waitUntil("the application is refused", information::isFinishing);

        TestSupport.signIn(applicantPhone);
        JoinRecordActivity records = TestSupport.show(JoinRecordActivity.class, new Intent());
        TeamModel record = TestSupport.waitForItem(records.getWindow().getDecorView(), R.id.rv_join_record,
                TeamModel::getTeamName, name);
        assertEquals(2, record.getJoinState());
        MyTeamListActivity mine = TestSupport.show(MyTeamListActivity.class, new Intent());
        // Settling first lets the team list load, so zero rows means the applicant belongs to no
        // team rather than that nothing has loaded yet.
        TestSupport.settle();
        assertEquals(0, TestSupport.rowsOf(mine.getWindow().getDecorView(), R.id.rv_my_team));
    }

    /**
     * The team's applications (加入团队申请), once 王小二's is listed.
     */
    private JoinTeamApplyActivity applicationsOf() {
        // The teamId extra chooses which team's applications this screen loads.
        JoinTeamApplyActivity applications = Robolectric.buildActivity(JoinTeamApplyActivity.class,
                new Intent().putExtra("teamId", team)).setup().get();
        TestSupport.waitForItem(applications.getWindow().getDecorView(), R.id.rv_join_apply,
                JoinApplyModel.ListBean::getUserName, "王小二");
        return applications;
    }

    /**
     * A new user applies to join the team (王小二, to 财务部), as the apply form does. Returns the applicant's phone.
     */
    private String applyTo() {
        // Each call makes a new phone, so each application comes from a different new user.
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        // as the team search hands on the team found
        JoinApplyActivity apply = Robolectric.buildActivity(JoinApplyActivity.class,
                new Intent().putExtra("bean", new TeamModel(name, null, null, 0, team))).setup().get();
        ((EditText) apply.findViewById(R.id.et_user_name)).setText("王小二");
        ((TextView) apply.findViewById(R.id.tv_select_department)).setText("财务部");
        apply.findViewById(R.id.btn_submit).performClick();
        // The started screen is only peeked at and not taken, so the test goes on once the submit
        // has led somewhere.
        TestSupport.waitUntil("the application is sent", () -> shadowOf(apply).peekNextStartedActivity() != null);
        // The phone is returned so the caller can sign in as the applicant later.
        return phone;
    }
}
