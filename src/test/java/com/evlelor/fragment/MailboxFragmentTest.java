package com.evlelor.fragment;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brarerix.base.base.BaseApplication;
import com.evlelor.EmailFolderCode;
import com.evlelor.MailTestSupport;
import com.evlelor.R;
import com.evlelor.activity.mailbox_main.MailboxMainActivity;
import com.evlelor.fragment.inbox.InboxFragment;
import com.evlelor.fragment.sent.SentFragment;
import com.evlelor.model.Result.MailboxResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 收件箱和已发送：每个标签只列出自己文件夹里的邮件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MailboxFragmentTest {

    @Before
    public void setUp() {
        MailTestSupport.startBackend();
        MailTestSupport.signIn();
    }

    @Test
    public void eachTabListsItsOwnFolder() {
        String stamp = String.valueOf(System.nanoTime());
        String received = "报价单" + stamp;
        String sent = "回复报价" + stamp;
        seedMail(received, EmailFolderCode.INBOX.getCode());
        seedMail(sent, EmailFolderCode.SENT.getCode());

        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", "wang@example.com")).setup().get();
        BaseQuickAdapter<?, ?> inbox = listOf(main, InboxFragment.class, R.id.fragment_inbox_recyclerView);
        BaseQuickAdapter<?, ?> outbox = listOf(main, SentFragment.class, R.id.fragment_sent_recyclerView);
        MailTestSupport.waitUntil("the inbox lists the received mail", () -> holds(inbox, received));
        MailTestSupport.waitUntil("sent lists the sent mail", () -> holds(outbox, sent));
        assertFalse(holds(inbox, sent));
        assertFalse(holds(outbox, received));
    }

    private static BaseQuickAdapter<?, ?> listOf(MailboxMainActivity main, Class<? extends Fragment> tab, int listId) {
        MailTestSupport.waitUntil("the tab is shown", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        return MailTestSupport.adapterOf(MailTestSupport.fragmentOf(main, tab).getView(), listId);
    }

    /**
     * A mail as the mail server hands it over. The stand-in answers the mailbox list (emailList2)
     * from what is kept under that list.
     */
    private static void seedMail(String subject, int folder) {
        JsonObject person = new JsonObject();
        person.addProperty("userName", "李四");
        person.addProperty("userEmail", "li@example.com");
        JsonArray people = new JsonArray();
        people.add(person);
        JsonObject mail = new JsonObject();
        mail.addProperty("emailSubject", subject);
        mail.addProperty("content", "详见附件");
        mail.addProperty("sentDate", "2024-05-06 09:30");
        mail.addProperty("isSeen", 0);
        mail.addProperty("emailFolderCode", folder);
        mail.add("from", person);
        mail.add("receive", people);
        MailTestSupport.post("/api-plug/v1/base/email/list2/add", mail);
    }

    private static boolean holds(BaseQuickAdapter<?, ?> adapter, String subject) {
        for (Object item : adapter.getData()) {
            if (subject.equals(((MailboxResult) item).getEmailSubject())) {
                return true;
            }
        }
        return false;
    }
}
