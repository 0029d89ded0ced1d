/*
 * Robolectric tests of the app shop home. setUp sets the signed-in team's industry, puts a
 * solution on the backend with one free and one paid module, opens the shop, and switches industry
 * through the chooser until the module list holds the two seeded modules. Two tests tick modules
 * and press deploy: ticking only the free one must bring a single-button dialog, and adding the
 * paid one must bring an upgrade prompt that leads to the configuration screen. A third test
 * checks that a chosen option in the plan adapter keeps its selected background after the rows are
 * bound again. The helper rows forces a measure and layout on a RecyclerView so its rows exist as
 * children before they are read or clicked.
 */
package com.brarerix.common.marketnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.marketnew.chooseindustry.ChooseIndustryActivity;
import com.brarerix.common.marketnew.configure.ConfigActivity;
import com.brarerix.common.marketnew.configure.mockbean.CategaryAdapter;
import com.brarerix.common.marketnew.configure.mockbean.MockUtil;
import com.brarerix.common.marketnew.dialog.SinleButtonDialog;
import com.brarerix.common.marketnew.markethome.ShopHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 应用商城：先显示团队所在行业的解决方案，选行业后列出该行业的功能模块；勾选免费模块可直接部署，勾选了收费模块时须先购买专业版。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShopHomeTest {

    /**
     * setUp sets the solution id before any module is seeded, and seedModule links each module to
     * it.
     */
    private long solutionId;
    private ShopHomeActivity shop;
    private View root;

    @Before
    public void openShopForAnIndustry() {
        TestSupport.startBackend();
        String team = TestSupport.signInWithTeam();
        // the team's industry, as its edit form saves it
        JsonObject info = new JsonObject();
        info.addProperty("teamIndustry", "2");
        JsonObject edit = new JsonObject();
        edit.addProperty("teamId", team);
        edit.add("teamInfo", info);
        // The team's industry is saved first, and the test then expects the shop to open on that
        // industry's solution title before any choice is made.
        TestSupport.post("/api-sso/api/team/update", edit);
        // A varying id keeps this run's solution apart from solutions left on the backend by
        // earlier runs.
        solutionId = 5000 + System.nanoTime() % 1000;
        JsonObject industry = new JsonObject();
        industry.addProperty("solutionId", solutionId);
        industry.addProperty("industryId", 1002);
        industry.addProperty("industryName", "软件");
        TestSupport.post("/api-member/v1/combo/addSolutionApi", industry);
        seedModule("审批", "OA-APPROVE", 0);
        seedModule("销售", "CRM-SALE", 1);

        // as the workbench opens it
        shop = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        root = shop.getWindow().getDecorView();
        // The first version tab showing the free version as open is what marks the home data as
        // loaded.
        TestSupport.waitUntil("the shop's home data", () -> ((CommonTabLayout) shop.findViewById(R.id.tabLayout_version))
                .getTitleView(0).getText().toString().equals("免费版(已开通)"));
        assertEquals("信息技术行业解决方案", ((TextView) shop.findViewById(R.id.tv_industry)).getText().toString());
        shop.findViewById(R.id.img_choose_industry).performClick();
        Intent choose = shadowOf(shop).getNextStartedActivity();
        ChooseIndustryActivity chooser = Robolectric.buildActivity(ChooseIndustryActivity.class, choose).setup().get();
        TestSupport.waitUntil("the industries", () -> TestSupport.adapterOf(chooser.getWindow().getDecorView(),
                R.id.recycler_view).getData().size() > 0);
        // The first industry is picked, and receiveResult hands the chooser's result code and
        // intent back to the shop by hand, because Robolectric does not deliver results between
        // activities built separately.
        rows(chooser.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        shadowOf(shop).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        BaseQuickAdapter<?, ?> modules = TestSupport.adapterOf(root, R.id.rv_categary);
        // Exactly two rows are expected: the free and paid modules seeded above.
        TestSupport.waitUntil("the industry's modules", () -> modules.getData().size() == 2);
        assertEquals("软件行业解决方案", ((TextView) shop.findViewById(R.id.tv_industry)).getText().toString());
    }

    @Test
    public void freeModulesAreDeployed() {
        tickModule("审批");
        deploy();
        // With only the free module ticked, deploying has to end in the single-button dialog and
        // not the upgrade prompt.
        TestSupport.waitUntil("the deployed dialog", () -> ShadowDialog.getLatestDialog() instanceof SinleButtonDialog);
    }

    @Test
    public void paidModuleNeedsThePaidVersionFirst() {
        tickModule("审批");
        tickModule("销售");
        deploy();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("您配置的功能模块中包含专业版的功能 ，若想使用该功能需升级为专业版。",
                ((TextView) upgrade.findViewById(R.id.double_content)).getText().toString());
        // Confirming the upgrade prompt has to start the configuration screen with the paid
        // module's code.
        upgrade.findViewById(R.id.double_buy_confirm).performClick();
        Intent config = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), config.getComponent().getClassName());
        assertTrue(config.getStringArrayListExtra("member_codes").contains("CRM-SALE"));
    }

    @Test
    public void aPickedOptionStaysPickedWhenItsRowIsShownAgain() {
        // The list is built on its own with the shop as context and the adapter's mock data, apart
        // from the shop's screen.
        RecyclerView plans = new RecyclerView(shop);
        plans.setLayoutManager(new LinearLayoutManager(shop));
        CategaryAdapter adapter = new CategaryAdapter(MockUtil.mockData(1, 1, 3), shop);
        plans.setAdapter(adapter);
        // The list is laid out, then option 1 in the first row's first inner list is clicked.
        option(rows(plans), 1).performClick();
        // All rows are bound again, and calling rows again lays them out, so the checks read the
        // rebound views.
        adapter.notifyDataSetChanged();
        rows(plans);
        assertEquals(R.drawable.shape_config_memeber_grid_item_select, backgroundOf(option(plans, 1)));
        assertEquals(R.drawable.shape_config_member_grid_item_common, backgroundOf(option(plans, 0)));
    }

    private static View option(RecyclerView plans, int index) {
        // The path goes from the outer list's first row, to its rv_categary list, to that list's
        // first row, to the option at index in rv_two; the inner lists must already be laid out by
        // the outer layout.
        RecyclerView kinds = plans.getChildAt(0).findViewById(R.id.rv_categary);
        return ((RecyclerView) kinds.getChildAt(0).findViewById(R.id.rv_two)).getChildAt(index);
    }

    private static int backgroundOf(View option) {
        // The background drawable's source resource id shows which shape the option was given.
        return shadowOf(option.findViewById(R.id.tv_choose).getBackground()).getCreatedFromResId();
    }

    private void seedModule(String name, String code, int payGrade) {
        JsonObject child = new JsonObject();
        // The child's code is the module's code plus "-1", and its switch starts at 0.
        child.addProperty("moduleId", System.nanoTime() % 100000);
        child.addProperty("moduleCode", code + "-1");
        child.addProperty("menuName", name + "管理");
        // payGrade 0 gives the free module and 1 the paid one, which are the two values setUp
        // passes.
        child.addProperty("isPayModule", payGrade);
        child.addProperty("isOn", 0);
        JsonArray children = new JsonArray();
        children.add(child);
        JsonObject module = new JsonObject();
        module.addProperty("solutionId", solutionId);
        module.addProperty("moduleId", System.nanoTime() % 100000);
        module.addProperty("moduleCode", code);
        module.addProperty("menuName", name);
        module.add("children", children);
        TestSupport.post("/api-member/v1/member/addModuleProfession", module);
    }

    /**
     * Taps the module's own checkbox, which switches all its functions on.
     */
    private void tickModule(String name) {
        // The module list is laid out before it is searched, so its rows exist as children.
        RecyclerView list = rows(shop.findViewById(R.id.rv_categary));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_item_centers_module_parent_title)).getText().toString())) {
                row.findViewById(R.id.cb_item_centers_module_parent).performClick();
                return;
            }
        }
        // If no row has the title, for example because the list has not loaded, the test fails
        // here.
        throw new AssertionError("No module " + name);
    }

    private static RecyclerView rows(RecyclerView list) {
        // An exact 1080 by 1920 measure and layout creates the rows that fit, and without it
        // getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void deploy() {
        shop.findViewById(R.id.btn_deploy).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deploy first asks for confirmation, and what follows the confirm depends on which
        // modules are ticked.
        confirm.findViewById(R.id.double_buy_confirm).performClick();
    }
}
