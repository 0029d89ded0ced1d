/*
 * Checks the profile screen for a user who is not a friend. The test adds a business card for user
 * 9301 with one team on the backend, opens UserInfoActivity with that user_id, and waits for the
 * send button's text to change. It then clicks the button and inspects the intent that starts the
 * add-friend screen. The card reaches that screen as a JSON string extra.
 */
package com.brarerix.common.user_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.user_info.userinfo.UserInfoActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 个人资料：非好友的资料页显示“添加好友”，点了带着此人的名片去发好友申请。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserInfoTest {

    @Test
    public void strangerIsOfferedAsFriend() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // The user record nests a team list, so the card carries a team id and name.
        Map<String, Object> user = TestSupport.record("userId", "9301", "userName", "王经理", "userTeamList",
                Collections.singletonList(TestSupport.record("teamId", "9302", "teamName", "星河科技")));
        // The stand-in keeps the cards under userCard (base/queryUserCard).
        TestSupport.post("/api-wes/wes/base/addUserCard", TestSupport.record("userId", "9301", "isVisible", 0, "userInfo", user));

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", "9301")).setup().get();
        TextView send = info.findViewById(R.id.fragment_business_card_sendMsg);
        // The button's text is filled in after the card loads, so the test polls until it reads
        // 添加好友.
        TestSupport.waitUntil("the card shows", () -> "添加好友".contentEquals(send.getText()));
        assertEquals("王经理", ((TextView) info.findViewById(R.id.tv_mine_name)).getText().toString());

        send.performClick();
        // getNextStartedActivity returns the intent the click launched, without running the target
        // screen.
        Intent request = shadowOf(info).getNextStartedActivity();
        assertEquals(ModuleSelect.selectAddFriend().getName(), request.getComponent().getClassName());
        String bean = request.getStringExtra("constants_recommend_bean");
        assertTrue(bean.contains("\"userName\":\"王经理\""));
        // teamId was seeded as the string "9302" but must appear unquoted, so the JSON passed
        // along carries it as a number.
        assertTrue(bean.contains("\"teamId\":9302"));
    }
}
