/*
 * Covers both sides of a team relation request. The first test uses two accounts: the second phone
 * creates the accepting team, and the default account creates the asking team and submits the
 * relation through the create screen's presenter. The second account then finds the request in its
 * apply-for list. The second test opens the refusal screen with a request bean passed as a JSON
 * extra, checks that an empty reason is refused, and reads the bean handed back as the activity
 * result.
 */
package com.brarerix.common.relevance_team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.create_relevance_team.CreateRelevanceTeamActivity;
import com.brarerix.common.relevance_team.model.request.CreateRelevanceTeamCommit;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.relevance_refuse.RelevanceRefuseActivity;
import com.brarerix.common.relevance_team.relevance_team_apply_for.RelevanceTeamApplyForActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 关联团队申请：一个团队发起的关联申请出现在被申请团队的关联申请里，待处理；拒绝需填写原因；拒绝后申请以“已拒绝”返回详情页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RelevanceTeamTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void relationAskedForIsListedByTheOtherTeam() {
        // A shared suffix, so both team names can be looked up later.
        long n = System.nanoTime() % 100000;
        // A second account owns the team that receives the request.
        String otherPhone = TestSupport.newPhone();
        TestSupport.signIn(otherPhone);
        String other = TestSupport.createTeam("乙科技" + n);
        // Back to the default account, which creates the asking team.
        TestSupport.signIn();
        String mine = TestSupport.createTeam("甲科技" + n);

        CreateRelevanceTeamActivity create = Robolectric.buildActivity(CreateRelevanceTeamActivity.class,
                new Intent().putExtra("teamId", mine)).setup().get();
        CreateRelevanceTeamCommit relation = new CreateRelevanceTeamCommit();
        relation.setOriginatorTeamId(Long.parseLong(mine));
        relation.setAcceptTeamId(Long.parseLong(other));
        relation.setRelateType(1);
        relation.setRemark("业务合作");
        // The relation is submitted through the presenter with a built request rather than through
        // the form's views; the screen finishes once the backend accepts it.
        create.mPresenter.commit(relation);
        TestSupport.waitUntil("the relation is asked for", create::isFinishing);

        // Switches to the receiving account, whose list should now show the request.
        TestSupport.signIn(otherPhone);
        RelevanceTeamApplyForActivity asked = TestSupport.show(RelevanceTeamApplyForActivity.class, new Intent());
        View root = asked.getWindow().getDecorView();
        // The row is found by the asking team's name and then checked against the accepting team's
        // name.
        LaunchApplyForList row = TestSupport.waitForItem(root, R.id.recycler_view, LaunchApplyForList::getApplyTeamName,
                "甲科技" + n);
        assertEquals("乙科技" + n, row.getAcceptTeamName());
        // operationButton is 0 here, while the refusal test expects OperationType.REFUSE once a
        // request is refused.
        assertEquals(0, row.getOperationButton());
    }

    @Test
    public void refusalNeedsAReasonAndIsReturnedAsRefused() {
        JsonObject apply = new JsonObject();
        apply.addProperty("applyId", 7001);
        apply.addProperty("applyUserId", "7002");
        apply.addProperty("applyTeamId", 7003);
        apply.addProperty("joinType", 1);
        // The request is handed in as a JSON string under bean, the same key that the result comes
        // back under.
        RelevanceRefuseActivity refuse = Robolectric.buildActivity(RelevanceRefuseActivity.class,
                new Intent().putExtra("bean", apply.toString())).setup().get();

        refuse.findViewById(R.id.activity_relevance_refuse_commit).performClick();
        // An empty reason is refused with this toast before anything is saved.
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());

        ((EditText) refuse.findViewById(R.id.activity_relevance_refuse_remarkContent)).setText("暂不合作");
        refuse.findViewById(R.id.activity_relevance_refuse_commit).performClick();
        TestSupport.waitUntil("the refusal is saved", refuse::isFinishing);
        // On success the screen sets RESULT_OK and returns the updated bean as JSON under bean.
        assertEquals(Activity.RESULT_OK, shadowOf(refuse).getResultCode());
        LaunchApplyForList result = GsonUtils.toBean(shadowOf(refuse).getResultIntent().getStringExtra("bean"), LaunchApplyForList.class);
        assertEquals(OperationType.REFUSE, result.getOperationButton());
        assertEquals("暂不合作", result.getOperationUserRemark());
        // The refuser is recorded under the signed-in user's name.
        assertEquals(SharedUtils.getUserInfo().getUserName(), result.getOperationUserName());
    }
}
