/*
 * Robolectric tests of the strategy and target screens against the TestSupport backend, with a
 * team user signed in before each test. They build the create, manage and main screens with a type
 * extra, where 1 gives a strategy and 2 gives a target. The tests fill EditTexts, click the next
 * button, and then check the toast or the screen's result. The rights test signs in a plain user
 * and saves the team id, so the manage screen is opened as a member without create rights.
 */
package com.brarerix.pes.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.StrategyDataVO;
import com.brarerix.pes.strategy.create.StrategyCreateActivity;
import com.brarerix.pes.strategy.main.StrategyMainActivity;
import com.brarerix.pes.strategy.manage.StrategyManageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 战略目标：新增的战略出现在战略管理里，未被授权的成员看不到新建；没有标题、内容的战略和没有名称的目标阶段不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StrategyTest {

    /**
     * Runs before every test, so each test starts with the backend up and a team user signed in.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void createdStrategyIsListed() {
        // A clock-based suffix, so the lookup in the manage list matches only this test's
        // strategy.
        String title = "三年发展战略" + System.nanoTime() % 100000;
        StrategyCreateActivity create = Robolectric.buildActivity(StrategyCreateActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ((EditText) create.findViewById(R.id.et_strategy_title)).setText(title);
        ((EditText) create.findViewById(R.id.et_content)).setText("三年内进入华东市场");
        create.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the strategy is saved", create::isFinishing);
        // The create screen finishes with RESULT_OK once the save succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        StrategyManageActivity manage = Robolectric.buildActivity(StrategyManageActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        StrategyDataVO.DataItem strategy = TestSupport.waitForItem(manage.getWindow().getDecorView(), R.id.recycler_view,
                StrategyDataVO.DataItem::getTitle, title);
        // A newly created strategy is listed as not yet in effect.
        assertFalse(strategy.isEffect());
    }

    @Test
    public void aMemberWithoutRightsIsNotOfferedToCreate() {
        // The team id is kept before signIn replaces the session, then saved back, so the new user
        // is inside the team but without create rights.
        String teamId = SharedUtils.getCompanyId();
        TestSupport.signIn();
        SharedUtils.saveCompanyId(teamId);
        StrategyManageActivity manage = TestSupport.show(StrategyManageActivity.class, new Intent().putExtra("type", 1));
        TestSupport.settle();
        assertEquals(View.GONE, manage.findViewById(R.id.include_createImageView).getVisibility());
    }

    @Test
    public void strategyNeedsTitleAndContent() {
        StrategyCreateActivity create = Robolectric.buildActivity(StrategyCreateActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // With both fields empty, the content is reported first.
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入战略内容", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_strategy_title)).setText(" ");
        ((EditText) create.findViewById(R.id.et_content)).setText("内容");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入战略标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void targetStageNeedsAName() {
        StrategyCreateActivity create = Robolectric.buildActivity(StrategyCreateActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText("年度目标");
        // Adds a single stage with an empty name, as the adapter check below confirms.
        create.findViewById(R.id.tv_add_target_detail).performClick();
        BaseQuickAdapter<?, ?> stages = TestSupport.adapterOf(create.getWindow().getDecorView(),
                R.id.recycler_view_target_detail);
        assertEquals(1, stages.getData().size());
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入目标名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aLinkOpensTheKindItNames() {
        // 圈子里的 strategy-target 链接把链接中的 type 作为字符串传入
        StrategyMainActivity target = Robolectric.buildActivity(StrategyMainActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        assertEquals("目标", ((TextView) target.findViewById(R.id.tv_title_top)).getText().toString());
        StrategyMainActivity strategy = Robolectric.buildActivity(StrategyMainActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("战略", ((TextView) strategy.findViewById(R.id.tv_title_top)).getText().toString());
    }
}
