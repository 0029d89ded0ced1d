package com.evlelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.evlelor.MailTestSupport;
import com.evlelor.R;
import com.evlelor.activity.mailbox_login.MailboxLoginActivity;
import com.evlelor.activity.write_mailbox.WriteMailboxActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 邮箱：写好的邮件发出后服务端收到；收件人为空或地址不对不发送；绑定邮箱要正确的地址和授权码，绑定后记住地址。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MailboxActivityTest {

    private static final String ADDRESS = "wang@example.com";

    @Before
    public void setUp() {
        MailTestSupport.startBackend();
        MailTestSupport.signIn();
    }

    @Test
    public void writtenMailIsSent() {
        String subject = "季度总结" + System.nanoTime() % 100000;
        WriteMailboxActivity write = writeMail();
        // As the recipient row commits a typed address.
        write.refreshAdapter(true, 0, "li@example.com");
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText(subject);
        ((EditText) write.findViewById(R.id.activity_write_mailbox_content)).setText("请查收附件中的总结。");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();

        MailTestSupport.waitUntil("the mail is sent", write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = null;
        for (JsonElement mail : MailTestSupport.get("/api-plug/v1/base/email/emailList").getAsJsonObject()
                .getAsJsonArray("list")) {
            if (subject.equals(String.valueOf(mail.getAsJsonObject().get("emailTitle")).replace("\"", ""))) {
                sent = mail.getAsJsonObject();
            }
        }
        assertEquals("li@example.com", sent.getAsJsonArray("receiptColl").get(0).getAsJsonObject()
                .get("receiptEmailAddress").getAsString());
    }

    @Test
    public void mailNeedsAValidRecipient() {
        WriteMailboxActivity write = writeMail();
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText("通知");
        ((EditText) write.findViewById(R.id.activity_write_mailbox_content)).setText("内容");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();
        assertEquals("请输入收件人", ShadowToast.getTextOfLatestToast());

        write.refreshAdapter(true, 0, "li-at-example");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();
        assertEquals("请输入正确的收件人邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void boundMailboxIsRemembered() {
        MailboxLoginActivity login = Robolectric.buildActivity(MailboxLoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.activity_mailbox_login_accountContent);
        account.setText("wang-at-example");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        assertEquals(login.getString(R.string.please_input_mailbox), ShadowToast.getTextOfLatestToast());

        account.setText(ADDRESS);
        ((EditText) login.findViewById(R.id.activity_mailbox_login_passWordContent)).setText("secret");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        assertEquals(login.getString(R.string.input_authorization_code), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.activity_mailbox_login_authorizationCodeContent)).setText("A1B2C3");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        MailTestSupport.waitUntil("the mailbox is bound", () -> ADDRESS.equals(SharedUtils.getStringData("mailbox")));
        assertTrue(ShadowToast.showedToast("邮箱数据正在同步中，请稍后进入邮箱"));
    }

    private static WriteMailboxActivity writeMail() {
        WriteMailboxActivity write = Robolectric.buildActivity(WriteMailboxActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        MailTestSupport.settle();
        return write;
    }
}
