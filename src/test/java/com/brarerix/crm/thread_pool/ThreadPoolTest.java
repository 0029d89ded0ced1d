/*
 * Robolectric tests for the clue pool screens. Each test first creates its data through
 * TestSupport.post calls to the backend that setUp starts, then builds the activity under test and
 * waits for it to show that data. The claim test follows one clue from the clue list into a new
 * pool, then through ThreadPoolManagerActivity's first row into ThreadDetailActivity and its
 * "more" dialog. It then checks through the backend's pool and clue lists that the clue moved
 * back. The other tests cover a second page that fails to load, and the contact and owner fields
 * that DataDetailFragment shows inside ThreadPoolDetailActivity.
 */
package com.brarerix.crm.thread_pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.crm.thread_pool.thread_pool_detail.ThreadPoolDetailActivity;
import com.brarerix.crm.thread_pool.thread_pool_detail.data_detail.DataDetailFragment;
import com.brarerix.crm.thread_pool.thread_pool_manager.ThreadPoolManagerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 线索池：列出第一个线索池里的线索；点开线索详情，从“更多”领取这条线索后回到线索池，
 * 线索离开线索池、回到线索列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreadPoolTest {

    /**
     * Runs before each test. The backend must be up and a user with a team must be signed in
     * before any request is posted or any screen is built, because the pool requests and the claim
     * act as that user.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void clueOfThePoolIsListedAndClaimed() {
        // The nanoTime suffix keeps this run's pool id and clue name apart from data that earlier
        // tests left in the backend. For example, a nanoTime ending in 012345 gives the seasId
        // "7212345". The "72" prefix separates it from the "73" pools of the load-more test.
        String seasId = "72" + System.nanoTime() % 100000;
        String name = "园区招商线索" + System.nanoTime() % 100000;
        JsonObject pool = new JsonObject();
        pool.addProperty("seasId", seasId);
        pool.addProperty("seasName", "华东线索池");
        TestSupport.post("/api-crm-seas/v1/crm/clueSeas/insert", pool);
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", name);
        clue.addProperty("contactsName", "周经理");
        // saveClue answers with the new clue's id as a plain JSON string.
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();
        // 移入线索池：线索离开线索列表，进入这个线索池
        JsonObject move = new JsonObject();
        move.addProperty("clueId", clueId);
        move.addProperty("seasId", seasId);
        // moveInSeas answers with a pool entry whose own "id" differs from clueId. The detail
        // screen later has to receive this entry id as its "id" extra.
        String itemId = TestSupport.post("/api-crm-seas/v1/crm/cluePool/moveInSeas", move).getAsJsonObject().get("id").getAsString();
        // The move must already have taken the clue out of the clue list before any screen is
        // involved. The assertion expects recordWith to find no record with this clueId.
        assertNull(TestSupport.recordWith(TestSupport.post("/api-crm-clue/v1/crm/clue/queryClueList", new JsonObject()),
                "clueId", clueId));

        // setup() drives the activity to resumed. Its rows arrive from the backend later, so the
        // adapter data is waited for rather than read at once.
        ThreadPoolManagerActivity pools = Robolectric.buildActivity(ThreadPoolManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(pools.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the pool's clues are listed", () -> adapter.getData().size() > 0);
        assertEquals(name, ((ClueListBean) adapter.getData().get(0)).getClueName());

        // Tapping row 0 starts the detail for a result. The test takes that intent from the
        // started-for-result queue and builds the detail itself from it.
        TestSupport.clickRow(pools.getWindow().getDecorView(), R.id.recyclerView, 0);
        Intent open = shadowOf(pools).getNextStartedActivityForResult().intent;
        assertEquals(ThreadDetailActivity.class.getName(), open.getComponent().getClassName());
        // Both ids must travel with the intent: thread_id names the clue, and id names its entry
        // in the pool.
        assertEquals(clueId, open.getStringExtra("thread_id"));
        assertEquals(itemId, open.getStringExtra("id"));
        ThreadDetailActivity detail = Robolectric.buildActivity(ThreadDetailActivity.class, open).setup().get();
        TextView clueName = detail.findViewById(R.id.tv_customer_name);
        TestSupport.waitUntil("the clue is shown", () -> name.contentEquals(clueName.getText()));
        // 不是线索池管理员：“更多”里只有“领取线索”
        detail.findViewById(R.id.img_top_first_right).performClick();
        // For a user who is not the pool's administrator, the dialog's only row is the claim, so
        // row 0 is tapped.
        TestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);

        // Finishing the detail is the signal that the claim request completed. The result code
        // then has to be RESULT_OK for the caller.
        TestSupport.waitUntil("the clue is claimed", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // 领取后离开线索池，出现在线索列表里
        assertNull(TestSupport.recordWith(TestSupport.post("/api-crm-seas/v1/crm/cluePool/selectCluePoolList", TestSupport.record("seasId", seasId)),
                "clueId", clueId));
        // A claimed clue must appear in the clue list again, which mirrors the assertNull check
        // made after the move.
        assertNotNull(TestSupport.recordWith(TestSupport.post("/api-crm-clue/v1/crm/clue/queryClueList", new JsonObject()), "clueId", clueId));
    }

    @Test
    public void aFailedLoadMoreKeepsTheCluesShown() {
        // The "73" prefix keeps this pool apart from the claim test's "72" pools, which stay in
        // the backend.
        String seasId = "73" + System.nanoTime() % 100000;
        JsonObject pool = new JsonObject();
        pool.addProperty("seasId", seasId);
        pool.addProperty("seasName", "华南线索池");
        TestSupport.post("/api-crm-seas/v1/crm/clueSeas/insert", pool);
        // Eleven clues are one more than the ten rows of the first page, so a second page exists
        // for the load-more step to fetch.
        for (int i = 0; i < 11; i++) {
            JsonObject clue = new JsonObject();
            clue.addProperty("clueName", "展会线索" + i);
            String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();
            JsonObject move = new JsonObject();
            move.addProperty("clueId", clueId);
            move.addProperty("seasId", seasId);
            TestSupport.post("/api-crm-seas/v1/crm/cluePool/moveInSeas", move);
        }
        ThreadPoolManagerActivity pools = Robolectric.buildActivity(ThreadPoolManagerActivity.class).setup().get();
        View root = pools.getWindow().getDecorView();
        // Exactly 10 rows must show before the failing load-more starts; the eleventh clue belongs
        // to page two.
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);

        // The network drops while the second page loads: the clues shown stay, and back online they page on.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.recyclerView);
    }

    /**
     * The contact's salutation is stored as the TypeCode female value. The respect field must show
     * it as the word 女士, separately from the name field.
     */
    @Test
    public void theContactsSalutationIsShown() {
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", "仓储线索");
        clue.addProperty("contactsName", "林女士");
        clue.addProperty("contactsCalled", TypeCode.CONTACT_TYPE_FEMALE);
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();
        // ThreadPoolDetailActivity is opened directly with only the thread_id extra, without going
        // through the pool list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadPoolDetailActivity.class).putExtra("thread_id", clueId);
        ThreadPoolDetailActivity detail = Robolectric.buildActivity(ThreadPoolDetailActivity.class, open).setup().get();
        View data = TestSupport.viewOf(detail, DataDetailFragment.class);
        // The name appearing is the sign that the clue has loaded, and only after that is the
        // salutation checked.
        TestSupport.waitUntil("the clue's contact is shown", () -> "林女士".equals(TestSupport.textOf(data, R.id.name)));
        assertEquals("女士", TestSupport.textOf(data, R.id.respect));
    }

    @Test
    public void theClueShowsItsCreatorAndItsOwner() {
        // The owner's name varies per run, for example 郑417 when nanoTime ends in 417. A name
        // shown in belong therefore cannot come from a member added by an earlier test.
        String owner = "郑" + System.nanoTime() % 1000;
        JsonObject clue = new JsonObject();
        clue.addProperty("clueName", "冷链线索");
        // addMember creates a team member with the given name and role, and the clue's joinUser
        // takes its returned value.
        clue.addProperty("joinUser", TestSupport.addMember(owner, "销售"));
        String clueId = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", clue).getAsString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreadPoolDetailActivity.class).putExtra("thread_id", clueId);
        ThreadPoolDetailActivity detail = Robolectric.buildActivity(ThreadPoolDetailActivity.class, open).setup().get();
        View data = TestSupport.viewOf(detail, DataDetailFragment.class);
        TestSupport.waitUntil("the clue's owner is shown", () -> owner.equals(TestSupport.textOf(data, R.id.belong)));
        // The creator shown is the signed-in user, whose name SharedUtils holds. The owner is the
        // added member, so the two fields must come from different sources.
        assertEquals(SharedUtils.getUserName(), TestSupport.textOf(data, R.id.created));
    }
}
