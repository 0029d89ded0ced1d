package com.brarerix.common.join_team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.join_team.joinapply.JoinApplyActivity;
import com.brarerix.common.join_team.searchteambyname.SearchTeamByNameActivity;
import com.brarerix.common.model.TeamModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 加入团队：按名称搜到别人创建的团队，提交加入申请后等待审核。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JoinTeamTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void teamFoundByNameIsAskedToJoin() {
        String name = "星河科技" + System.nanoTime() % 100000;
        JsonObject team = new JsonObject();
        team.addProperty("teamName", name);
        TestSupport.post("/api-sso/api/team/create", team);

        SearchTeamByNameActivity search = Robolectric.buildActivity(SearchTeamByNameActivity.class).setup().get();
        TestSupport.find(search.findViewById(R.id.et_search), EditText.class).setText(name);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(search.getWindow().getDecorView(), R.id.rv_team);
        TestSupport.waitUntil("the team is found", () -> adapter.getData().size() > 0);
        assertEquals(name, ((TeamModel) adapter.getData().get(0)).getTeamName());

        adapter.getOnItemClickListener().onItemClick(adapter, search.getWindow().getDecorView(), 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        JoinApplyActivity apply = Robolectric.buildActivity(JoinApplyActivity.class, next).setup().get();
        assertEquals(name, ((TextView) apply.findViewById(R.id.tv_team_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_user_name)).setText("李测试");
        ((TextView) apply.findViewById(R.id.tv_select_department)).setText("研发部");
        apply.findViewById(R.id.btn_submit).performClick();

        TestSupport.waitUntil("the application is sent", () -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals(WaitForApprovalActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }
}
