package com.brarerix.common.business_card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.BusinessCardHolderAdapter;
import com.brarerix.common.business_card.business_card_holder.BusinessCardHolderActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 名片夹：收到的名片按姓名拼音首字母分组排列，侧边字母跳到该组，点名片打开此人的资料。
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
        card(9201, "张三", "星河科技");
        card(9202, "李四", "青禾农业");

        BusinessCardHolderActivity holder = Robolectric.buildActivity(BusinessCardHolderActivity.class).setup().get();
        SwipeRecyclerView list = holder.findViewById(R.id.swipe_business_card_holder);
        BusinessCardHolderAdapter adapter = (BusinessCardHolderAdapter) list.getOriginAdapter();
        TestSupport.waitUntil("the cards are listed", () -> adapter.getItemCount() == 2);
        assertEquals("李四", adapter.getDataList().get(0).getValue().getUserName());
        assertEquals("L", adapter.getDataList().get(0).getSortLetters());
        assertEquals(1, adapter.getSortLettersFirstPosition("Z"));
        assertEquals(-1, adapter.getSortLettersFirstPosition("A"));

        holder.onSelect(1);
        Intent user = shadowOf(holder).getNextStartedActivity();
        assertEquals("9201", user.getStringExtra("user_id"));
    }

    private static void card(long userId, String name, String team) {
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        card.addProperty("userName", name);
        card.addProperty("teamName", team);
        card.addProperty("isReceive", 1);
        // The stand-in keeps the received cards under cardCase (card/queryMyCardCase).
        TestSupport.post("/api-sso/v1/card/addCardCase", card);
    }
}
