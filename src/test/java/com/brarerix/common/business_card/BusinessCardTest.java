/*
 * Covers the business card holder, deleting cards, the QR scan, the user's own card, and accepting
 * a card opened from its share link. Tests run under Robolectric against a backend started and
 * signed into a team before each test. Cards are seeded by posting to the card-case endpoint
 * through card. The holder activity is then built, and its adapter is read as the
 * SwipeRecyclerView's origin adapter. Holder callbacks such as onSelect and onItemClick are called
 * directly, using the menu bridge built by deleteItem.
 */
package com.brarerix.common.business_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.BusinessCardHolderAdapter;
import com.brarerix.common.business_card.business_card.BusinessCardActivity;
import com.brarerix.common.business_card.business_card_holder.BusinessCardHolderActivity;
import com.brarerix.common.business_card.capture.CaptureActivity;
import com.brarerix.common.business_card.my_business_card.MyBusinessCardActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 名片：我的名片显示我的团队；从名片链接打开别人的名片收下后，它在我的名片夹里；名片夹按姓名拼音首字母分组排列，侧边字母
 * 跳到该组，点名片打开此人的资料。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BusinessCardTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void cardsAreGroupedByLetterAndOpen() {
        // Two cards are posted with different user ids, names and teams, so their order and ids
        // can be told apart in the holder.
        card(9201, "张三", "星河科技");
        card(9202, "李四", "青禾农业");

        BusinessCardHolderActivity holder = Robolectric.buildActivity(BusinessCardHolderActivity.class).setup().get();
        SwipeRecyclerView list = holder.findViewById(R.id.swipe_business_card_holder);
        BusinessCardHolderAdapter adapter = (BusinessCardHolderAdapter) list.getOriginAdapter();
        TestSupport.waitUntil("the cards are listed", () -> adapter.getItemCount() == 2);
        // The holder sorts by the pinyin first letter of each name. The L card comes first, even
        // though it was posted second.
        assertEquals("李四", adapter.getDataList().get(0).getValue().getUserName());
        assertEquals("L", adapter.getDataList().get(0).getSortLetters());
        // The Z group starts at position 1. A letter with no cards, such as A, gives -1.
        assertEquals(1, adapter.getSortLettersFirstPosition("Z"));
        assertEquals(-1, adapter.getSortLettersFirstPosition("A"));

        // Selecting row 1, the Z card, starts the profile with that card's user id passed as the
        // string "9201".
        holder.onSelect(1);
        Intent user = shadowOf(holder).getNextStartedActivity();
        assertEquals("9201", user.getStringExtra("user_id"));
    }

    @Test
    public void cardWithoutNameIsListedUnderHash() {
        // The card with an empty name is sorted under "#", ahead of the W card.
        card(9203, "", "星河科技");
        card(9204, "王五", "青禾农业");

        BusinessCardHolderActivity holder = Robolectric.buildActivity(BusinessCardHolderActivity.class).setup().get();
        BusinessCardHolderAdapter adapter = (BusinessCardHolderAdapter) ((SwipeRecyclerView)
                holder.findViewById(R.id.swipe_business_card_holder)).getOriginAdapter();
        TestSupport.waitUntil("the cards are listed", () -> adapter.getItemCount() == 2);
        assertEquals("#", adapter.getDataList().get(0).getSortLetters());
    }

    @Test
    public void twoDeletesRemoveTheirOwnCards() {
        card(9201, "张三", "星河科技");
        card(9202, "李四", "青禾农业");
        card(9205, "王五", "青禾农业");
        BusinessCardHolderActivity holder = Robolectric.buildActivity(BusinessCardHolderActivity.class).setup().get();
        BusinessCardHolderAdapter adapter = (BusinessCardHolderAdapter) ((SwipeRecyclerView)
                holder.findViewById(R.id.swipe_business_card_holder)).getOriginAdapter();
        // Pinyin order puts the three cards at L, W, Z, so they sit in rows 0, 1 and 2.
        TestSupport.waitUntil("the cards are listed", () -> adapter.getItemCount() == 3);

        // 李四 and then 王五 (rows 0 and 1) are deleted before either answer arrives.
        holder.onItemClick(deleteItem(), 0);
        holder.onItemClick(deleteItem(), 1);
        TestSupport.waitUntil("both are deleted", () -> adapter.getItemCount() == 1);
        assertEquals("张三", adapter.getDataList().get(0).getValue().getUserName());
    }

    @Test
    public void codeWithShortIdClosesTheScan() {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // A scanned business-card address carrying a userId query value must make the scan
        // activity finish.
        scan.onScanQRCodeSuccess("http://www.yunchuangbangong.example/share/business-card?userId=42");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void myCardShowsMyTeam() {
        // This user signs in separately and then creates a team with a suffixed name, so the card
        // must show that team by name.
        TestSupport.signIn();
        String team = "星河科技" + System.nanoTime() % 100000;
        TestSupport.createTeam(team);
        MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        TestSupport.waitUntil("the card shows the team", () -> team.equals(TestSupport.textOf(card.getWindow().getDecorView(),
                R.id.tv_company)));
        // Besides the text matching, the company view must be visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_company).getVisibility());
    }

    @Test
    public void cardAcceptedFromItsLinkIsHeld() {
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        // The owner's id is read while the owner is signed in. The next signIn switches to another
        // user, who opens and accepts the owner's card.
        String owner = SharedUtils.getUserId();
        TestSupport.signIn();
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class,
                new Intent().putExtra("user_id", owner)).setup().get();
        View root = card.getWindow().getDecorView();
        // The card counts as shown once tv_name equals the owner's phone.
        TestSupport.waitUntil("the card is shown", () -> phone.equals(TestSupport.textOf(root, R.id.tv_name)));
        card.findViewById(R.id.tv_accept_and_return_business_cards).performClick();
        // The button text changing to 已收下并回递 marks the accept as done before the holder is opened.
        TestSupport.waitUntil("the card is accepted",
                () -> "已收下并回递".equals(TestSupport.textOf(root, R.id.tv_accept_and_return_business_cards)));

        BusinessCardHolderActivity holder = Robolectric.buildActivity(BusinessCardHolderActivity.class).setup().get();
        BusinessCardHolderAdapter adapter = (BusinessCardHolderAdapter) ((SwipeRecyclerView)
                holder.findViewById(R.id.swipe_business_card_holder)).getOriginAdapter();
        // Opened as the accepting user, the holder must list exactly the accepted card.
        TestSupport.waitUntil("the card is held", () -> adapter.getItemCount() == 1);
        assertEquals(phone, adapter.getDataList().get(0).getValue().getUserName());
    }

    private static SwipeMenuBridge deleteItem() {
        // The bridge is built with a null controller, the right swipe direction and position 0.
        // closeMenu is overridden to do nothing, so no real swipe menu is needed.
        return new SwipeMenuBridge(null, SwipeRecyclerView.RIGHT_DIRECTION, 0) {
            @Override
            public void closeMenu() {
            }
        };
    }

    private static void card(long userId, String name, String team) {
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        card.addProperty("userName", name);
        card.addProperty("teamName", team);
        // Each posted card carries userId, userName, teamName and isReceive set to 1.
        card.addProperty("isReceive", 1);
        // The stand-in keeps the received cards under cardCase (card/queryMyCardCase).
        TestSupport.post("/api-sso/v1/card/addCardCase", card);
    }
}
