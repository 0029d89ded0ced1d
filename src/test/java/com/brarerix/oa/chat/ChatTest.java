/*
 * Drives the chat screens under Robolectric, with the backend started and a user with a team
 * signed in before each test. The tests cover location sharing, creating groups from the form, the
 * presenter or the organisation picker, incoming messages posted on EventBus, the group admin
 * limit, and forwarding an image to several users. Outcomes are read from started intents, toasts,
 * views, registered receivers, and what TestSupport.get returns from the backend. pickLogo answers
 * the create-group form's picture picker with a temp file, so that form has a logo to upload
 * before the group is made.
 */
package com.brarerix.oa.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.CommonUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.creategroup.CreateGroupActivity;
import com.brarerix.oa.chat.activity.groupchat.GroupChatActivity;
import com.brarerix.oa.chat.activity.groupmember.GroupMemberActivity;
import com.brarerix.oa.chat.activity.location.LocationActivity;
import com.brarerix.oa.chat.activity.setgroupmanage.SetGroupManageActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.brarerix.oa.chat.activity.transmit.ChatTransmitActivity;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 群聊：带群头像和群名称建的群保存后进入群聊，建群的人和选的成员都在群里；没有群名称时不建群。
 * 设置群管理员：最多五人，再添加时只能选剩下的名额。
 * 转发图片：点的每个人各收到一次图片；关掉转发页后，不再有接收器等下载完成。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatTest {

    /**
     * Runs before every test, so each one starts with a fresh backend and a signed-in user who
     * belongs to a team.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void sharedLocationStaysOpenWhenTheFirstFixArrives() {
        // The home screen starts the location service when the user signs in.
        BDLocationManager.init(RuntimeEnvironment.getApplication());
        // Lat, Lng and address are the extras that describe the shared place.
        Intent intent = new Intent().putExtra("Lat", 39.91).putExtra("Lng", 116.40).putExtra("address", "测试大厦");
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.90);
        here.setLongitude(116.39);
        // The fix is cleared in finally, so a failure during settle cannot leave a location set
        // for later tests.
        try {
            // The screen takes the first fix and unregisters itself inside the callback.
            LocationClient.setLocation(here);
            TestSupport.settle();
        } finally {
            LocationClient.setLocation(null);
        }
        // The screen must not finish when it receives the fix and unregisters itself.
        assertTrue(!location.isFinishing());
    }

    @Test
    public void createdGroupIsSavedAndItsChatOpened() throws Exception {
        // The time-based suffix makes the name unique, so the backend search below finds exactly
        // this group.
        String name = "项目攻坚群" + System.nanoTime() % 100000;
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // The logo is picked before the name is typed, and its upload must settle before the group
        // can be created.
        pickLogo(create);
        ((TextView) create.findViewById(R.id.oa_activity_create_group_inputGroupName)).setText(name);
        // The logo is uploaded before the group can be made.
        TestSupport.settle();
        // tv_top_right is the form's create button.
        create.findViewById(R.id.tv_top_right).performClick();

        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it.
        TestSupport.waitUntil("the group chat is opened",
                () -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("title"));

        // The group is looked up by name on the backend; exactly one must exist, and its id and
        // groupUrl must match the id and path extras handed to the chat.
        JsonArray saved = TestSupport.listOf(TestSupport.get(
                "/api-im/api/im/group/queryCommonGroupList", "groupName", name));
        assertEquals(1, saved.size());
        assertEquals(next.getStringExtra("id"), saved.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(next.getStringExtra("path"), saved.get(0).getAsJsonObject().get("groupUrl").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void creatorAndMembersAreInTheGroup() {
        // signIn without a phone returns the new user's id; the first user becomes the member, and
        // the second signIn makes the creator the current user.
        String member = TestSupport.signIn();
        TestSupport.signIn();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // The presenter is called directly with the name and the one member, skipping the form and
        // its logo.
        create.mPresenter.createGroup("周会群", null, java.util.Collections.singletonList(member), null);
        // Waits up to 15000 ms for the chat intent, then shows that chat.
        GroupChatActivity chat = (GroupChatActivity) TestSupport.show(TestSupport.waitForStarted(create, 15000));
        // The count expected is 2: the creator plus the one member.
        TestSupport.waitUntil("the group's members are counted", () -> chat.getString(R.string.oa_all_member_num, 2)
                .equals(TestSupport.textOf(chat.getWindow().getDecorView(), R.id.oa_activity_group_chat_num)));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.oa_activity_group_chat_layout).getVisibility());
        // The input row and the messages share the screen at 720×1280; the emoji panel waits to be asked for.
        TestSupport.layout(chat.getWindow().getDecorView());
        assertTrue(TestSupport.onScreen(chat.findViewById(R.id.oa_activity_group_chat_input_content)));
        assertTrue(TestSupport.onScreen(chat.findViewById(R.id.oa_activity_group_chat_recyclerView)));
        assertEquals(View.GONE, chat.findViewById(R.id.fl_emoJi).getVisibility());
    }

    @Test
    public void peoplePickedFromTheOrganisationAreInTheNewGroup() throws Exception {
        // Two users are made to be picked, and the third signIn leaves the creator signed in.
        String first = TestSupport.signIn();
        String second = TestSupport.signIn();
        TestSupport.signIn();
        ArrayList<QueryTeamOrgEmpTreeResult> picked = new ArrayList<>();
        // Each picked person carries only a userId, parsed to Long as the picker's type needs.
        for (String userId : new String[]{first, second}) {
            QueryTeamOrgEmpTreeResult person = new QueryTeamOrgEmpTreeResult();
            person.setUserId(Long.valueOf(userId));
            picked.add(person);
        }
        // As the organisation picker of the message tab's "发起聊天" hands them over.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.jumpToCreateGroup(picker, picked);
        CreateGroupActivity create = (CreateGroupActivity) TestSupport.show(shadowOf(picker).getNextStartedActivity());
        pickLogo(create);
        ((TextView) create.findViewById(R.id.oa_activity_create_group_inputGroupName)).setText("周会群");
        TestSupport.settle();
        create.findViewById(R.id.tv_top_right).performClick();

        String group = TestSupport.waitForStarted(create, 15000).getStringExtra("id");
        List<String> members = new ArrayList<>();
        // The backend's member list is reduced to memberIds.
        for (JsonElement member : TestSupport.listOf(TestSupport.get("/api-im/api/im/group/queryGroupMemberByGroupId/" + group))) {
            members.add(member.getAsJsonObject().get("memberId").getAsString());
        }
        // containsAll is used instead of equality because the creator is also a member; the
        // message prints the ids found if the check fails.
        assertTrue(members.toString(), members.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void twoMessagesArrivingTogetherAreBothShownInTheChat() {
        // A friend id in the range 6000 to 6999 that varies between runs.
        String friend = String.valueOf(6000 + System.nanoTime() % 1000);
        SingleChatActivity chat = TestSupport.show(SingleChatActivity.class, new Intent().putExtra("id", friend).putExtra("name", "王伟"));
        // Settled so the chat has loaded before messages arrive.
        TestSupport.settle();
        // Both reach the screen, as the home screen passes each on, before its handler runs.
        for (String text : new String[]{"第一条", "第二条"}) {
            TextMessage content = TextMessage.obtain(text);
            // The sender's card, as every chat message carries it.
            content.setExtra("{\"companyLogoUrlTwo\":\"\"}");
            // Each message is built as a received private text message from the friend, with its
            // object name set to RC:TxtMsg.
            Message message = Message.obtain(friend, Conversation.ConversationType.PRIVATE, content);
            message.setObjectName("RC:TxtMsg");
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            EventBusMode<Message> mode = new EventBusMode<>(EventBusType.MESSAGE);
            mode.setMode(message);
            // Both events are posted on the default EventBus before any settle, so they arrive
            // together.
            EventBus.getDefault().post(mode);
        }
        TestSupport.settle();
        List<String> shown = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(chat.getWindow().getDecorView(), R.id.oa_activity_single_chat_recyclerView).getData()) {
            shown.add(((PrivateChat) row).getContent().getContent());
        }
        // Both texts must be listed, in the order they were sent.
        assertEquals(Arrays.asList("第一条", "第二条"), shown);
    }

    @Test
    public void groupWithoutNameIsNotCreated() {
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // Pressed with the name field never filled in.
        create.findViewById(R.id.tv_top_right).performClick();
        assertEquals(create.getString(R.string.oa_input_group_name_empty), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // peek leaves the queue alone; null means the screen started nothing.
        assertNull(shadowOf(create).peekNextStartedActivity());
    }

    @Test
    public void addingAdminsToAGroupWithThreeOffersOnlyTheTwoLeft() {
        // As the group manage screen opens it for a group that has three admins besides its owner.
        ArrayList<GroupMemberInfo> admins = new ArrayList<>();
        for (String name : new String[]{"王伟", "李娜", "张敏"}) {
            GroupMemberInfo admin = new GroupMemberInfo();
            // The three admins get member ids 20, 21 and 22, taken from the list's size as each is
            // added.
            admin.setMemberId(String.valueOf(20 + admins.size()));
            admin.setMemberNickname(name);
            admins.add(admin);
        }
        SetGroupManageActivity manage = TestSupport.show(SetGroupManageActivity.class,
                new Intent().putExtra("id", "1").putParcelableArrayListExtra("list", admins));
        // The row after the admins adds more; a group has at most five. The row's swipe frame holds the tappable item.
        View row = TestSupport.rowAt(manage.getWindow().getDecorView(), R.id.oa_activity_set_group_manage_swipeRecyclerView, 3);
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_content)).getChildAt(0).performClick();
        Intent picker = TestSupport.waitForStarted(manage, 5000);
        assertEquals(GroupMemberActivity.class.getName(), picker.getComponent().getClassName());
        // Worked case: a limit of five, minus three admins, gives num 2.
        assertEquals(2, picker.getIntExtra("num", -1));
    }

    @Test
    public void forwardedImageGoesOnceToEachTappedUserAndNothingWaitsAfterTheScreenCloses() {
        String name = "转发图" + System.nanoTime() % 100000;
        // Two users are created on the backend under unique names, so their rows can be found by
        // text and their ids checked.
        String first = TestSupport.post("/api-sso/api/user/addUserBaseInfo", TestSupport.record("userName", name + "甲"))
                .getAsJsonObject().get("id").getAsString();
        String second = TestSupport.post("/api-sso/api/user/addUserBaseInfo", TestSupport.record("userName", name + "乙"))
                .getAsJsonObject().get("id").getAsString();
        // As a chat opens it for an image message.
        Intent intent = new Intent().putExtra("type", 3).putExtra("file_name", name + ".png")
                .putExtra("file_url", "https://files.example/img/" + name + ".png");
        View root = Robolectric.buildActivity(ChatTransmitActivity.class, intent).setup().get().getWindow().getDecorView();
        TestSupport.waitUntil("the users are listed", () -> TestSupport.rowsOf(root, R.id.rv_list) >= 2);
        TestSupport.clickRowShowing(root, R.id.rv_list, name + "甲");
        TestSupport.clickRowShowing(root, R.id.rv_list, name + "乙");
        // Both downloads complete; each user gets the image once.
        TestSupport.downloadCompletes();
        TestSupport.downloadCompletes();
        assertEquals(1, TestSupport.imagesSentTo(first));
        assertEquals(1, TestSupport.imagesSentTo(second));

        // A user tapped just before the screen closes: nothing is left waiting for the download.
        ActivityController<ChatTransmitActivity> again = Robolectric.buildActivity(ChatTransmitActivity.class, intent).setup();
        View list = again.get().getWindow().getDecorView();
        TestSupport.waitUntil("the users are listed", () -> TestSupport.rowsOf(list, R.id.rv_list) >= 2);
        TestSupport.clickRowShowing(list, R.id.rv_list, name + "甲");
        // The screen is destroyed right after the tap, before any download completes.
        again.pause().stop().destroy();
        // No broadcast receiver for download completion may remain registered with the application
        // after destroy.
        assertFalse("a receiver still waits for the download", shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    /**
     * Taps the logo and answers the picture picker with one picture.
     */
    private static void pickLogo(CreateGroupActivity create) throws Exception {
        // The temp file's Uri becomes the result handed back to the picker below.
        File logo = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        create.findViewById(R.id.oa_activity_create_group_inputGroupLogo).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        // Tapping the logo must start a GET_CONTENT picker; receiveResult then answers it with
        // RESULT_OK and the file, as if the user had chosen it.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
    }
}
