package com.evlelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.evlelor.EmailFolderCode;
import com.evlelor.MailTestSupport;
import com.evlelor.R;
import com.evlelor.activity.mailbox_main.MailboxMainActivity;
import com.evlelor.activity.read_mailbox.ReadMailboxActivity;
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
 * 收件箱和已发送：每个标签只列出自己文件夹里的邮件；打开的邮件和“全部已读”后的邮件不再标未读。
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

    @Test
    public void readMailsLoseTheUnreadMark() {
        String stamp = String.valueOf(System.nanoTime());
        String first = "会议纪要" + stamp;
        String second = "周报" + stamp;
        seedMail(first, EmailFolderCode.INBOX.getCode());
        seedMail(second, EmailFolderCode.INBOX.getCode());
        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", "wang@example.com")).setup().get();
        InboxFragment inboxTab = MailTestSupport.fragmentOf(main, InboxFragment.class);
        BaseQuickAdapter<?, ?> inbox = MailTestSupport.tabList(main, InboxFragment.class,
                R.id.fragment_inbox_recyclerView);
        MailTestSupport.waitUntil("the inbox lists both", () -> holds(inbox, first) && holds(inbox, second));
        assertEquals(0, MailTestSupport.find(inbox, first).getIsSeen());

        // Opening a mail reads it, on the list and on the server.
        MailTestSupport.clickRow(inboxTab.getView(), R.id.fragment_inbox_recyclerView,
                inbox.getData().indexOf(MailTestSupport.find(inbox, first)));
        assertEquals(1, MailTestSupport.find(inbox, first).getIsSeen());
        Intent opened = shadowOf(inboxTab.getActivity()).getNextStartedActivityForResult().intent;
        ReadMailboxActivity read = Robolectric.buildActivity(ReadMailboxActivity.class, opened).setup().get();
        TextView theme = read.findViewById(R.id.activity_read_mailTitle);
        MailTestSupport.waitUntil("the mail is shown", () -> first.contentEquals(theme.getText()));

        // Marking all read reloads the inbox without unread mails.
        main.findViewById(R.id.activity_mailbox_main_mailboxCompile).performClick();
        main.findViewById(R.id.activity_mailbox_main_readMailbox).performClick();
        MailTestSupport.waitUntil("the inbox is all read", () -> MailTestSupport.find(inbox, second) != null
                && MailTestSupport.find(inbox, second).getIsSeen() == 1);
        assertEquals(1, MailTestSupport.find(inbox, first).getIsSeen());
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
     * A mail as the mail server hands it over, unread. The stand-in answers the mailbox list
     * (emailList2) and a mail's details (queryEmailInfo) from the mails kept under email.
     */
    private static void seedMail(String subject, int folder) {
        JsonObject person = new JsonObject();
        person.addProperty("userName", "李四");
        person.addProperty("userEmail", "li@example.com");
        JsonArray people = new JsonArray();
        people.add(person);
        JsonObject mail = new JsonObject();
        mail.addProperty("emailSubject", subject);
        mail.addProperty("subject", subject);
        mail.addProperty("content", "详见附件");
        mail.addProperty("sentDate", "2024-05-06 09:30");
        mail.addProperty("isSeen", 0);
        mail.addProperty("emailFolderCode", folder);
        mail.add("from", person);
        mail.add("receive", people);
        MailTestSupport.post("/api-plug/v1/base/email/addEmail", mail);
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
