/*
 * Robolectric tests of the sales-opportunity screens against the backend that TestSupport starts,
 * signed in with a team before each test. Chances and products are seeded by posting JSON to the
 * chance and deal endpoints, and screens are then built with the extras a customer or chance
 * detail would pass. Creation is followed from save to the detail intent and to the manager list.
 * The stage change goes through a result exchange between the detail and the stage picker, and
 * ends with polling the backend for the won stage. Paging is checked by scrolling to the end and
 * counting rows.
 */
package com.brarerix.crm.chance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.chance_manager.ChanceManagerActivity;
import com.brarerix.crm.chance.chance_record.ChanceRecordActivity;
import com.brarerix.crm.chance.chance_select_chance_level.SelectChanceLevelActivity;
import com.brarerix.crm.chance.manager_list.ChanceManagerListFragment;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.select_product.SelectProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 商机：从客户新建的商机保存后打开详情，并带着阶段和签单日的星期出现在商机列表里。跟进任务的时间早于现在时不提交；
 * 负责人在详情“变更状态”里只能往后选阶段，不能手动选“产品报价”，选“成交商机”后商机成交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChanceTest {

    @Before
    public void setUp() {
        // The backend must be up before signing in, and later posts rely on the signed-in user and
        // company ids.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void chanceCreatedForACustomerIsSavedAndListed() throws ParseException {
        String name = "数控机床采购" + System.nanoTime() % 100000;
        // 列表按签单日期分组：另一条十天后签单的商机也在列表里
        JsonObject other = new JsonObject();
        other.addProperty("chanceName", "其他" + name);
        other.addProperty("chanceBelongto", SharedUtils.getUserId());
        other.addProperty("customerId", "5001");
        // Ten days in milliseconds is 10 * 24 * 3600 = 864000 seconds, times 1000L, which is
        // 864000000.
        other.addProperty("expectedSigningDate", System.currentTimeMillis() + 10 * 24 * 3600 * 1000L);
        TestSupport.post("/api-crm-chance/v1/crm/chance/insert", other);
        // The create screen opens as if from customer 5001, so saving ties the chance to that
        // customer.
        ChanceCreateActivity create = openCreateForCustomer();
        ((TextView) create.findViewById(R.id.chance_name)).setText(name);
        ((TextView) create.findViewById(R.id.salesAmount)).setText("120000");
        create.findViewById(R.id.btn_next).performClick();

        // Saving is asynchronous; the screen finishes only after the backend answers.
        TestSupport.waitUntil("the chance is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ChanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened for the same customer the create screen was started with.
        assertEquals("5001", detail.getStringExtra("consumer_id"));

        ChanceManagerActivity list = Robolectric.buildActivity(ChanceManagerActivity.class).setup().get();
        // The list lives in a fragment of the manager screen, so its adapter is taken from that
        // fragment's view.
        ChanceManagerListFragment fragment = TestSupport.fragmentOf(list, ChanceManagerListFragment.class);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(fragment.getView(), R.id.recyclerView);
        // More than one row is needed, so both this chance and the other one must have loaded.
        TestSupport.waitUntil("the chance is listed", () -> adapter.getData().size() > 1);
        ChanceListBean chance = null;
        for (Object row : adapter.getData()) {
            // endsWith matches both the new chance and the one prefixed with 其他, and each of the
            // two signing days must show its own time header.
            if (((ChanceListBean) row).getChanceName().endsWith(name)) {
                assertTrue("不同的签单日各有时间栏", ((ChanceListBean) row).isShowTopTime());
            }
            // Only the exact name picks the new chance out for the checks below.
            if (name.equals(((ChanceListBean) row).getChanceName())) {
                chance = (ChanceListBean) row;
            }
        }
        assertEquals(detail.getStringExtra("chance_id"), chance.getChanceId());
        assertEquals("初步洽谈", chance.getSalesStageDesc());
        // The week description must equal the full Chinese weekday name (EEEE) of the signing date
        // parsed as yyyy/MM/dd.
        assertEquals(new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy/MM/dd")
                .parse(chance.getExpectedSigningDate())), chance.getExpectedSigningDateWeekDesc());
    }

    @Test
    public void followUpTaskInThePastIsRefused() {
        ChanceCreateActivity create = openCreateForCustomer();
        ((TextView) create.findViewById(R.id.chance_name)).setText("刀具年度框架");
        ((TextView) create.findViewById(R.id.salesAmount)).setText("80000");
        ((Switch) create.findViewById(R.id.switch_create_next_task)).setChecked(true);
        ((TextView) create.findViewById(R.id.task_time)).setText("2020/01/01 09:00");
        ((TextView) create.findViewById(R.id.et_task_content)).setText("电话确认预算");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.settle();
        assertEquals("跟进时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        // The screen stays open because nothing was submitted.
        assertFalse(create.isFinishing());
    }

    @Test
    public void ownerMovesTheChanceForwardToWon() {
        String name = "刀具年度框架" + System.nanoTime() % 100000;
        JsonObject seeded = new JsonObject();
        seeded.addProperty("chanceName", name);
        seeded.addProperty("chanceBelongto", SharedUtils.getUserId());
        seeded.addProperty("customerId", "5001");
        seeded.addProperty("expectedSigningDate", "2030/06/30");
        // The chance starts at the deep-communication stage, so earlier stages count as done in
        // the picker.
        seeded.addProperty("salesStage", TypeCode.CHANCE_DEEP_COMMUNICATE);
        seeded.addProperty("salesStageDesc", "深入沟通");
        // The insert call answers with the new chance id as a bare string.
        String chanceId = TestSupport.post("/api-crm-chance/v1/crm/chance/insert", seeded).getAsString();

        ChanceDetailActivity detail = Robolectric.buildActivity(ChanceDetailActivity.class,
                new Intent().putExtra("chance_id", chanceId).putExtra("consumer_id", "5001")).setup().get();
        TextView chanceName = detail.findViewById(R.id.tv_chance_name);
        // The detail loads asynchronously, so the test waits for the name before opening the menu.
        TestSupport.waitUntil("the chance is shown", () -> name.contentEquals(chanceName.getText()));
        detail.findViewById(R.id.img_top_first_right).performClick();
        TestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 2); // 变更状态
        ShadowActivity.IntentForResult stages = shadowOf(detail).getNextStartedActivityForResult();
        // The stage picker is told position 1 for the chance's current stage.
        assertEquals(1, stages.intent.getIntExtra("position", -1));

        SelectChanceLevelActivity select = Robolectric.buildActivity(SelectChanceLevelActivity.class, stages.intent).setup().get();
        TestSupport.clickRow(select.getWindow().getDecorView(), R.id.rv_chance_level, 0);
        // Row 0 comes before the current stage, so it is refused and the picker stays open.
        assertEquals("已完成阶段不可选择", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        TestSupport.clickRow(select.getWindow().getDecorView(), R.id.rv_chance_level, 3); // 成交商机
        // Choosing the won row sets RESULT_OK; the picker's result intent is delivered to the
        // detail below.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // A hand-made result with position 2 shows that the detail itself refuses that stage, even
        // if a picker returned it.
        shadowOf(detail).receiveResult(stages.intent, Activity.RESULT_OK, new Intent().putExtra("position", 2));
        assertEquals("不可手动变更成产品报价状态", ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(stages.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The stage change is confirmed on the backend by polling the survey details until
        // salesStage equals the won code.
        TestSupport.waitUntil("the chance is won", () -> TestSupport.get(
                "/api-crm-chance/v1/crm/chance/selectSurveyDetails?chanceId=" + chanceId).getAsJsonObject().get("salesStage").getAsInt()
                == TypeCode.CHANCE_STATUS_TURNOVER);
    }

    @Test
    public void chanceRecordOfACustomerLoadsItsSecondPage() {
        // A fresh customer id means the record list holds only the 11 chances seeded here.
        String customerId = "5" + System.nanoTime() % 100000;
        seedChances(customerId, "模具开发", 11);
        ChanceRecordActivity record = Robolectric.buildActivity(ChanceRecordActivity.class,
                new Intent().putExtra("source_code", 1).putExtra("consumer_id", customerId)).setup().get();
        View root = record.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);
        // Scrolling far down reaches the end of the list and triggers loading of the second page,
        // whose one row makes 11.
        TestSupport.list(root, R.id.recyclerView).scrollBy(0, 100000);
        TestSupport.waitUntil("page 2 is added", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 11);
    }

    /**
     * Seeds chances of the signed-in user for the customer, named name-0, name-1 and so on.
     */
    @Test
    public void aFailedLoadMoreOfProductsToQuoteIsRetried() {
        // Eleven products of the signed-in company make a first page of ten and one row left for
        // the next page.
        for (int i = 0; i < 11; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("productName", "激光切割机" + i);
            product.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
            TestSupport.post("/api-crm-deal/v1/crm/deal/saveProduct", product);
        }
        // source_code 5 is the mode in which the picker lists products to quote.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectProductActivity.class).putExtra("source_code", 5);
        View root = Robolectric.buildActivity(SelectProductActivity.class, open).setup().get().getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_product) == 10);

        // Once the first page of ten is in place, the failing and retried load-more is driven by
        // TestSupport on this list.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.rv_product);
    }

    /**
     * Seeds count chances for the signed-in user, named name-0, name-1 and so on, all with one
     * shared signing date.
     */
    private static void seedChances(String customerId, String name, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject chance = new JsonObject();
            chance.addProperty("chanceName", name + "-" + i);
            chance.addProperty("chanceBelongto", SharedUtils.getUserId());
            chance.addProperty("customerId", customerId);
            chance.addProperty("expectedSigningDate", "2030/06/30");
            TestSupport.post("/api-crm-chance/v1/crm/chance/insert", chance);
        }
    }

    /**
     * As a customer's detail opens a new chance for it.
     */
    private static ChanceCreateActivity openCreateForCustomer() {
        // consumer_id 5001 is the customer that the saved chance's detail intent is later checked
        // against.
        Intent intent = new Intent()
                .putExtra("chance_operate", 80001)
                .putExtra("source_code", 2)
                .putExtra("consumer_id", "5001")
                .putExtra("consumer_name", "苏州精工机械有限公司");
        // setup() runs the activity through create, start and resume, so its views are ready to
        // fill.
        return Robolectric.buildActivity(ChanceCreateActivity.class, intent).setup().get();
    }
}
