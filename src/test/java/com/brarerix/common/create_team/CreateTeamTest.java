/*
 * Checks team creation through its form: a missing or one-letter name, or an unchosen industry,
 * each stops the form with its own toast. A team created with picked industry, scale and region is
 * saved by the server with those choices. The home screen's team management rows then lead to the
 * edit page, which shows the chosen industry again. Both tests share a backend and a signed-in
 * user set up before each test.
 */
package com.brarerix.common.create_team;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.mine.MineFragment;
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
 * 创建团队：名称必填且至少 2 个字，行业须选择，缺一项不提交；行业和潍坊的区县街道从服务端的列表里选，团队带着它们创建；
 * 团队管理里的企业信息维护打开团队的编辑页，显示所选的行业。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CreateTeamTest {

    /**
     * Runs before every test, so each test opens its screens with a live backend and a signed-in
     * user.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void requiredFieldsAreChecked() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are in place before any click.
        CreateTeamNewActivity create = Robolectric.buildActivity(CreateTeamNewActivity.class).setup().get();
        EditText name = create.findViewById(R.id.et_team_name);
        // Nothing is typed yet, so the first check to fail is the empty name.
        create.findViewById(R.id.button).performClick();
        assertEquals("请输入团队名称", ShadowToast.getTextOfLatestToast());

        // A single character passes the empty check but fails the two-character minimum.
        name.setText("A");
        create.findViewById(R.id.button).performClick();
        assertEquals("请输入2个字以上的团队名称", ShadowToast.getTextOfLatestToast());

        // With a valid name the next failing check is the industry, which is still unset.
        name.setText("青禾农业科技");
        create.findViewById(R.id.button).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamIsCreatedWithAnIndustryAndARegionFromTheServersLists() {
        // The nanoTime remainder adds a suffix from 0 to 99999, so the name can differ between
        // runs; the edit page check at the end therefore only compares the prefix.
        CreateTeamNewActivity create = Robolectric.buildActivity(CreateTeamNewActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_team_name)).setText("青禾农业科技" + System.nanoTime() % 100000);
        // The server's industries load behind a loading dialog as the screen opens.
        TestSupport.waitUntil("the industries are loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Each picker opens on a field's click and is confirmed at once, and the field's text then
        // shows the picked entry.
        create.findViewById(R.id.tv_team_industry).performClick();
        TestSupport.submitLatestPicker();
        assertEquals("制造业", TestSupport.textOf(create.getWindow().getDecorView(), R.id.tv_team_industry));
        create.findViewById(R.id.tv_team_scale).performClick();
        TestSupport.submitLatestPicker();
        create.findViewById(R.id.tv_team_city).performClick();
        TestSupport.submitLatestPicker();
        assertEquals("潍坊市潍城区城关街道", TestSupport.textOf(create.getWindow().getDecorView(), R.id.tv_team_city));
        ((EditText) create.findViewById(R.id.et_team_address_detail)).setText("东风街 8 号");
        create.findViewById(R.id.button).performClick();

        // The saved company id is the sign that the create call came back, so the test waits on it
        // before it looks for the next screen.
        TestSupport.waitUntil("the team is created", () -> !TextUtils.isEmpty(SharedUtils.getCompanyId()));
        // the screen that tells of the new team
        TestSupport.waitForStarted(create, 15000);
        // The team is read back from the server, not from the form, so these asserts check what
        // the create request actually stored.
        JsonObject team = TestSupport.get("/api-sso/api/user/queryInfo").getAsJsonObject().getAsJsonObject("teamInfo");
        assertEquals(SharedUtils.getCompanyId(), team.get("id").getAsString());
        // The industry is stored as an id while the form shows its name.
        assertEquals("1", team.get("teamIndustry").getAsString());
        assertEquals("370702", team.get("areaCountryId").getAsString());
        assertEquals("城关街道", team.get("areaTownName").getAsString());

        // 首页“我的” → 团队管理 → 企业信息维护：编辑页带出所选的行业
        HomeActivity home = TestSupport.show(HomeActivity.class, new Intent());
        // The team list must hold exactly the new team before the tabs are used, since the manage
        // rows depend on the current team.
        TestSupport.waitUntil("home has the user's teams", () -> CommonUtils.getMyTeamList().size() == 1);
        // The tab bar's first child holds one view per tab, so child 3 is the fourth tab, the one
        // that hosts MineFragment.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout_home)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        TestSupport.viewOf(home, MineFragment.class).findViewById(R.id.ll_team_manage).performClick();
        // The team management screen is the next activity started from home, and it is brought up
        // before its list is read.
        Activity manager = TestSupport.show(TestSupport.waitForStarted(home, 15000));
        RecyclerView groups = TestSupport.list(manager.getWindow().getDecorView(), R.id.recyclerView);
        // the service group, last, once both the permissions and the team's information are in
        TestSupport.waitUntil("the team's rows", () -> {
            // Each poll scrolls to the final row and lays the list out again, so rows added by
            // later server answers get views that findText can search.
            groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
            TestSupport.layout(groups);
            return TestSupport.findText(groups, "专属客服") != null && TestSupport.findText(groups, "更换主管理员") != null;
        });
        // The maintenance row can only be clicked after the wait above has shown that the list is
        // complete.
        TestSupport.clickText(groups, "企业信息维护");
        Activity edit = TestSupport.show(TestSupport.waitForStarted(manager, 5000));
        TestSupport.waitUntil("the team's information", () -> TestSupport.textOf(edit.getWindow().getDecorView(),
                R.id.et_team_name).startsWith("青禾农业科技"));
        // The industry on the edit page comes from the stored team, so it must match the name
        // picked on the create form.
        assertEquals("制造业", TestSupport.textOf(edit.getWindow().getDecorView(), R.id.tv_team_industry));
    }
}
