/*
 * One Robolectric test: a private text sent without the app's extra still gives a message-list row
 * that opens the chat with its sender. setUp stores a chat token for the signed-in user and
 * disconnects the chat client, so that HomeActivity connects on its own, as it does at an app
 * start. The test then opens the message tab, waits for the row, taps it and checks the recorded
 * SingleChatActivity intent.
 */
package com.brarerix.esp.ui.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 消息列表：点一个单聊会话打开和对方的聊天。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // the chat server's token, which the sign-in keeps; the home screen connects with it, as at an app start
        SharedUtils.saveRongCloudToken("rc-" + SharedUtils.getUserId());
        // Disconnecting leaves the connection to HomeActivity when the test shows it.
        RongIMClient.getInstance().disconnect();
    }

    @Test
    public void aChatWhoseTextCarriesNoExtraOpens() {
        // The other party's id lies between 8000000 and 8099999, for example 8000000 + 4321 gives
        // "8004321".
        String other = String.valueOf(8000000 + System.nanoTime() % 100000);
        // The text carries the id, so the row it shows belongs to this run's chat.
        String text = "你好" + other;
        // a text as another client sends it, without the app's extra
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, other, TextMessage.obtain(text),
                null, null, null);
        HomeActivity home = TestSupport.show(HomeActivity.class, new Intent());
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.commonTabLayout_home)).getChildAt(0)).getChildAt(2)
                .performClick();
        // After the third tab (index 2) of the home tab strip has been tapped, this reads the view
        // of the MessageFragment it shows.
        View messages = TestSupport.viewOf(home, MessageFragment.class);
        // The conversation is listed once the chat client has delivered it, so the test polls the
        // list for the text.
        TestSupport.waitUntil("the chat is listed", () -> TestSupport.findText(
                TestSupport.list(messages, R.id.app_fragment_message_ListRecyclerView), text) != null);
        TestSupport.clickText(TestSupport.list(messages, R.id.app_fragment_message_ListRecyclerView), text);
        // The chat screen may start after the tap, so the test waits up to 2000 for the started
        // intent.
        Intent opened = TestSupport.waitForStarted(home, 2000);
        assertEquals(SingleChatActivity.class.getName(), opened.getComponent().getClassName());
        // The "id" extra carries the other party's id, the one the text was sent to.
        assertEquals(other, opened.getStringExtra("id"));
    }
}
