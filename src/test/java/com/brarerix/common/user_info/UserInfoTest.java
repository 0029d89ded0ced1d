package com.brarerix.common.user_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.CommonTestSupport;
import com.brarerix.common.R;
import com.brarerix.common.user_info.userinfo.UserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
        CommonTestSupport.startBackend();
        CommonTestSupport.signIn();
        JsonObject team = new JsonObject();
        team.addProperty("teamId", "9302");
        team.addProperty("teamName", "星河科技");
        JsonArray teams = new JsonArray();
        teams.add(team);
        JsonObject user = new JsonObject();
        user.addProperty("userId", "9301");
        user.addProperty("userName", "王经理");
        user.add("userTeamList", teams);
        JsonObject card = new JsonObject();
        card.addProperty("userId", "9301");
        card.addProperty("isVisible", 0);
        card.add("userInfo", user);
        // The stand-in keeps the cards under userCard (base/queryUserCard).
        CommonTestSupport.post("/api-wes/wes/base/addUserCard", card);

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", "9301")).setup().get();
        TextView send = info.findViewById(R.id.fragment_business_card_sendMsg);
        CommonTestSupport.waitUntil("the card shows", () -> "添加好友".contentEquals(send.getText()));
        assertEquals("王经理", ((TextView) info.findViewById(R.id.tv_mine_name)).getText().toString());

        send.performClick();
        if (ModuleSelect.selectAddFriend() != null) {
            String bean = shadowOf(info).getNextStartedActivity().getStringExtra("constants_recommend_bean");
            assertTrue(bean.contains("\"userName\":\"王经理\""));
            assertTrue(bean.contains("\"teamId\":9302"));
        }
    }
}
