/*
 * Robolectric tests of the mail screens: writing, sending, drafts, reading, deleting, forwarding,
 * searching and binding a mailbox, against the TestSupport backend with a team user signed in
 * before each test. Screens are opened with the bound address under the name extra. seedMail puts
 * an unread mail into a folder, and folder() reads a folder's whole list back as a JSON string.
 * Many checks search that string with contains, so each subject carries a clock-based suffix that
 * keeps it apart from other tests' mails. Recipients are committed with refreshAdapter, the same
 * call the recipient row makes for a typed address.
 */
package com.evlelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.activity.mailbox_login.MailboxLoginActivity;
import com.evlelor.activity.write_mailbox.WriteMailboxActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlelor.EmailFolderCode;
import com.evlelor.activity.mailbox_main.MailboxMainActivity;
import com.evlelor.activity.mailbox_search.MailboxSearchActivity;
import com.evlelor.activity.read_mailbox.ReadMailboxActivity;
import com.evlelor.activity.reply_mailbox.ReplyMailboxActivity;
import com.evlelor.fragment.inbox.InboxFragment;
import com.evlelor.fragment.sent.SentFragment;
import com.evlelor.listener.OnMailboxBindListener;
import com.evlelor.model.Result.MailboxResult;
import com.evlelor.activity.transmit_mailbox.TransmitMailboxActivity;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.evlelor.model.Result.RecipientsItemResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 邮箱：写好的邮件发出后只列在已发送里；收件箱里打开的邮件不再标未读；存的草稿下次写信时带出且不算发出；转发是已发送里的新邮件，原邮件不变；
 * 搜索只在所在标签的文件夹里找；收件人为空或地址不对不发送；从组织里选的同事（有邮箱的）成为收件人；
 * 没绑定邮箱时入口不进邮箱；绑定邮箱要正确的地址和授权码，绑定后记住地址，入口打开这个邮箱。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MailboxActivityTest {

    /**
     * The mailbox address that the screens are opened for and that seeded mails are addressed to.
     */
    private static final String ADDRESS = "wang@example.com";

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the backend up and a team user signed
        // in.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void writtenMailIsListedUnderSentOnly() {
        String subject = "季度总结" + System.nanoTime() % 100000;
        WriteMailboxActivity write = writeMail();
        // As the recipient row commits a typed address.
        write.refreshAdapter(true, 0, "li@example.com");
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText(subject);
        ((EditText) write.findViewById(R.id.activity_write_mailbox_content)).setText("请查收附件中的总结。");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();

        TestSupport.waitUntil("the mail is sent", write::isFinishing);
        // A successful send finishes the write screen with RESULT_OK and a 发送成功 toast.
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        // The Sent tab's list must contain the mail, with the committed recipient as the first
        // receiver.
        MailboxResult sent = TestSupport.waitForItem(TestSupport.viewOf(main, SentFragment.class),
                R.id.fragment_sent_recyclerView, MailboxResult::getEmailSubject, subject);
        assertEquals("li@example.com", sent.getReceive().get(0).getUserEmail());
        // folder() returns the inbox as raw JSON, so a missing subject means no copy of the mail
        // landed there.
        assertFalse(folder(EmailFolderCode.INBOX).contains(subject));
    }

    @Test
    public void membersPickedFromTheOrganisationAreTheRecipients() {
        // Two colleagues with their mailboxes and one without, as the add-member form sends them.
        String team = SharedUtils.getCompanyId();
        // The third colleague has no mailbox, which the picker check below relies on.
        String[][] colleagues = {{"李雷", "li.lei@example.com"}, {"韩梅梅", "han.mm@example.com"}, {"王五", null}};
        for (String[] colleague : colleagues) {
            // Each colleague joins the signed-in team with a fresh phone number, with the team id
            // as master department.
            TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", colleague[0],
                    "userPhone", TestSupport.newPhone(), "userEmail", colleague[1], "masterDeptId", team));
        }
        String subject = "月度计划" + System.nanoTime() % 100000;
        WriteMailboxActivity write = writeMail();
        // The member icon opens the organisation picker, and pickMembers selects the first two
        // colleagues by name.
        write.findViewById(R.id.activity_write_mailbox_selectMemberIcon).performClick();
        Activity picker = TestSupport.pickMembers(write, colleagues[0][0], colleagues[1][0]);
        // one without a mailbox can't be picked
        assertNull(TestSupport.findText(TestSupport.list(picker.getWindow().getDecorView(),
                R.id.activity_many_team_relevance_team_memberRecyclerView), colleagues[2][0]));

        // The recipients appear in the order picked, each with the colleague's name and mailbox.
        List<?> recipients = TestSupport.adapterOf(write.getWindow().getDecorView(),
                R.id.activity_write_mailbox_recipientsRecyclerView).getData();
        for (int i = 0; i < 2; i++) {
            assertEquals(colleagues[i][0], ((RecipientsItemResult) recipients.get(i)).getNickname());
            assertEquals(colleagues[i][1], ((RecipientsItemResult) recipients.get(i)).getMailboxName());
        }
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText(subject);
        ((EditText) write.findViewById(R.id.activity_write_mailbox_content)).setText("请查收本月计划。");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();
        TestSupport.waitUntil("the mail is sent", write::isFinishing);
        // The Sent folder is read from the backend to check the stored receivers, not just the
        // screen.
        JsonObject params = new JsonObject();
        params.addProperty("emailFolderCode", EmailFolderCode.SENT.getCode());
        JsonArray to = TestSupport.recordWith(TestSupport.post("/api-plug/v1/base/email/emailList2", params),
                "emailSubject", subject).getAsJsonArray("receive");
        // Exactly two receivers, in the order they were picked.
        assertEquals(2, to.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(colleagues[i][1], to.get(i).getAsJsonObject().get("userEmail").getAsString());
        }
    }

    @Test
    public void openedMailLosesTheUnreadMark() {
        // The full clock value keeps this subject apart from the other tests' subjects.
        String subject = "会议纪要" + System.nanoTime();
        seedMail(subject, EmailFolderCode.INBOX);
        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        View inboxTab = TestSupport.viewOf(main, InboxFragment.class);
        BaseQuickAdapter<?, ?> inbox = TestSupport.adapterOf(inboxTab, R.id.fragment_inbox_recyclerView);
        TestSupport.waitUntil("the inbox lists the mail", () -> mail(inbox, subject) != null);
        // seedMail stores the mail with isSeen 0.
        assertEquals(0, mail(inbox, subject).getIsSeen());

        // Opening a mail reads it on the list, and the read screen shows it.
        TestSupport.clickRow(inboxTab, R.id.fragment_inbox_recyclerView, inbox.getData().indexOf(mail(inbox, subject)));
        // The list item is marked read as soon as the row is tapped, before the read screen opens.
        assertEquals(1, mail(inbox, subject).getIsSeen());
        // The read screen is started for result, so its intent is read from the started-for-result
        // queue.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        ReadMailboxActivity read = Robolectric.buildActivity(ReadMailboxActivity.class, opened).setup().get();
        TextView theme = read.findViewById(R.id.activity_read_mailTitle);
        TestSupport.waitUntil("the mail is shown", () -> subject.contentEquals(theme.getText()));
    }

    @Test
    public void deletingEveryMailEmptiesTheInbox() {
        String subject = "通知" + System.nanoTime();
        seedMail(subject, EmailFolderCode.INBOX);
        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        View inboxTab = TestSupport.viewOf(main, InboxFragment.class);
        TestSupport.waitForItem(inboxTab, R.id.fragment_inbox_recyclerView, MailboxResult::getEmailSubject, subject);

        // Edit mode, select all, delete, then confirm in the dialog that appears.
        main.findViewById(R.id.activity_mailbox_main_mailboxCompile).performClick();
        main.findViewById(R.id.activity_mailbox_main_allSelect).performClick();
        main.findViewById(R.id.activity_mailbox_main_delTwoMailbox).performClick();
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        // Waits for the backend inbox to lose the mail, then settle lets the list refresh before
        // the rows are counted.
        TestSupport.waitUntil("the mail is deleted", () -> !folder(EmailFolderCode.INBOX).contains(subject));
        TestSupport.settle();
        assertEquals(0, TestSupport.rowsOf(inboxTab, R.id.fragment_inbox_recyclerView));
    }

    @Test
    public void mailsLoadedAfterSelectAllWasLeftAreNotSelected() {
        String subject = "周报" + System.nanoTime();
        // Eleven mails are one more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            seedMail(subject + i, EmailFolderCode.INBOX);
        }
        MailboxMainActivity main = Robolectric.buildActivity(MailboxMainActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        View inboxTab = TestSupport.viewOf(main, InboxFragment.class);
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(inboxTab, R.id.fragment_inbox_recyclerView) == 10);
        TextView allSelect = main.findViewById(R.id.activity_mailbox_main_allSelect);
        View compile = main.findViewById(R.id.activity_mailbox_main_mailboxCompile);

        // Select all, done, then edit again: nothing is selected, and the button offers select all.
        compile.performClick();
        allSelect.performClick();
        main.findViewById(R.id.activity_mailbox_main_complete).performClick();
        compile.performClick();
        // After done and a new edit, the button shows the all_select text again, so select-all is
        // not carried over.
        assertEquals(main.getString(R.string.all_select), allSelect.getText().toString());
        // Scrolling loads the eleventh mail while in edit mode.
        TestSupport.list(inboxTab, R.id.fragment_inbox_recyclerView).scrollBy(0, 100000);
        TestSupport.waitUntil("the next page is added", () -> TestSupport.rowsOf(inboxTab, R.id.fragment_inbox_recyclerView) == 11);
        // Deleting with nothing selected must prompt, so neither the first ten nor the newly
        // loaded mail was selected.
        main.findViewById(R.id.activity_mailbox_main_delTwoMailbox).performClick();
        assertEquals("请选择要删除的邮件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyOrForwardBeforeTheMailIsLoadedClosesTheScreen() {
        // As the read screen hands its details on before they have arrived.
        Intent unloaded = new Intent().putExtra("bean", (Serializable) null).putExtra("name", ADDRESS);
        // Both the reply and forward screens finish at once when the bean extra is null.
        assertTrue(Robolectric.buildActivity(ReplyMailboxActivity.class, unloaded).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(TransmitMailboxActivity.class, unloaded).setup().get().isFinishing());
    }

    @Test
    public void savedDraftIsWrittenOnAndNotSent() {
        String subject = "草稿" + System.nanoTime() % 100000;
        WriteMailboxActivity write = writeMail();
        // A draft needs no recipient (and leaves none for the other tests' write screens).
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText(subject);
        // Cancel asks whether to save, and the save option stores the draft and closes the screen.
        write.findViewById(R.id.activity_write_mailbox_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_popup_follow_ios_save).performClick();
        TestSupport.waitUntil("the draft is saved", write::isFinishing);

        // The next write screen loads the draft's subject asynchronously.
        WriteMailboxActivity again = writeMail();
        TestSupport.waitUntil("the draft is loaded", () -> subject.equals(
                ((EditText) again.findViewById(R.id.activity_write_mailbox_themeName)).getText().toString()));
        // Saving a draft never put it in the Sent folder.
        assertFalse(folder(EmailFolderCode.SENT).contains(subject));
    }

    @Test
    public void forwardIsANewSentMailAndTheOriginalStays() {
        String subject = "报价单" + System.nanoTime() % 100000;
        // The mail as stored by the backend, converted to the details type the forward screen
        // reads from its bean extra.
        MailboxDetailsResult original = new Gson().fromJson(seedMail(subject, EmailFolderCode.INBOX), MailboxDetailsResult.class);
        // As the read screen hands the loaded mail to the forward screen.
        TransmitMailboxActivity forward = Robolectric.buildActivity(TransmitMailboxActivity.class,
                new Intent().putExtra("bean", original).putExtra("name", ADDRESS)).setup().get();
        // Commits one recipient at row 0, as the recipient row does.
        forward.refreshAdapter(true, 0, "zhao@example.com");
        ((EditText) forward.findViewById(R.id.activity_transmit_mailbox_themeContent)).setText("转发：" + subject);
        forward.findViewById(R.id.activity_transmit_mailbox_send).performClick();
        TestSupport.waitUntil("the mail is forwarded", forward::isFinishing);

        // The quoted key and value match the exact subject field, not just any text that contains
        // it.
        assertTrue(folder(EmailFolderCode.SENT).contains("\"emailSubject\":\"转发：" + subject + "\""));
        String inbox = folder(EmailFolderCode.INBOX);
        assertTrue(inbox.contains("\"emailSubject\":\"" + subject + "\""));
        // The inbox still holds the original under its own subject and no forwarded copy.
        assertFalse(inbox.contains("转发：" + subject));
    }

    @Test
    public void searchKeepsToTheFolderOfTheTab() {
        String word = "合同" + System.nanoTime() % 100000;
        // The same word goes into one inbox mail and into one reply sent below, so only the folder
        // decides what matches.
        seedMail(word + "草案", EmailFolderCode.INBOX);
        JsonObject to = new JsonObject();
        to.addProperty("receiptEmailAddress", "li@example.com");
        JsonArray receipts = new JsonArray();
        receipts.add(to);
        JsonObject reply = new JsonObject();
        reply.addProperty("emailTitle", "回复：" + word + "草案");
        reply.addProperty("emailContent", "已阅");
        reply.add("receiptColl", receipts);
        TestSupport.post("/api-plug/v1/base/email/sendEmail", reply);

        // As the mailbox screen opens the search from its Sent tab.
        MailboxSearchActivity search = Robolectric.buildActivity(MailboxSearchActivity.class, new Intent()
                .putExtra("type", EmailFolderCode.SENT.getCode()).putExtra("name", ADDRESS)).setup().get();
        // The search screen opened for the Sent folder must return only the reply.
        BaseQuickAdapter<?, ?> found = TestSupport.adapterOf(search.getWindow().getDecorView(),
                R.id.activity_mailbox_search_recyclerView);
        ((EditText) search.findViewById(R.id.include_input_searchContent)).setText(word);
        TestSupport.waitUntil("the search answers", () -> !found.getData().isEmpty());
        assertEquals(1, found.getData().size());
        assertEquals("回复：" + word + "草案", ((MailboxResult) found.getData().get(0)).getEmailSubject());
    }

    @Test
    public void mailNeedsAValidRecipient() {
        WriteMailboxActivity write = writeMail();
        ((EditText) write.findViewById(R.id.activity_write_mailbox_themeName)).setText("通知");
        ((EditText) write.findViewById(R.id.activity_write_mailbox_content)).setText("内容");
        // With no recipient committed, the send is refused first.
        write.findViewById(R.id.activity_write_mailbox_send).performClick();
        assertEquals("请输入收件人", ShadowToast.getTextOfLatestToast());

        // An address without @ is committed and rejected as invalid, and the screen stays open.
        write.refreshAdapter(true, 0, "li-at-example");
        write.findViewById(R.id.activity_write_mailbox_send).performClick();
        assertEquals("请输入正确的收件人邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    @Test
    public void mailboxOpensOnceBound() {
        MailboxLoginActivity login = Robolectric.buildActivity(MailboxLoginActivity.class).setup().get();
        // One-element arrays carry the callback results out of the anonymous listener, whose
        // captured locals must be effectively final.
        int[] failure = {0};
        String[] opened = {null};
        OnMailboxBindListener entry = new OnMailboxBindListener() {
            @Override
            public void onSuccess(String emailAddress) {
                opened[0] = emailAddress;
            }

            @Override
            public void onFailure(int code) {
                failure[0] = code;
            }
        };
        // With no mailbox bound yet, the entry calls onFailure with a nonzero code.
        Utils.mailboxBind(login, "22", entry);
        TestSupport.waitUntil("the entry is refused", () -> failure[0] != 0);
        assertEquals(800110001, failure[0]);

        EditText account = login.findViewById(R.id.activity_mailbox_login_accountContent);
        // A malformed address is refused with the please_input_mailbox message.
        account.setText("wang-at-example");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        assertEquals(login.getString(R.string.please_input_mailbox), ShadowToast.getTextOfLatestToast());

        account.setText(ADDRESS);
        ((EditText) login.findViewById(R.id.activity_mailbox_login_passWordContent)).setText("secret");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        assertEquals(login.getString(R.string.input_authorization_code), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.activity_mailbox_login_authorizationCodeContent)).setText("A1B2C3");
        login.findViewById(R.id.activity_mailbox_login).performClick();
        // A successful bind stores the address under "mailbox" in SharedUtils, and a toast says
        // the mail data is still syncing.
        TestSupport.waitUntil("the mailbox is bound", () -> ADDRESS.equals(SharedUtils.getStringData("mailbox")));
        assertTrue(ShadowToast.showedToast("邮箱数据正在同步中，请稍后进入邮箱"));
        // Once bound, the same entry call reaches onSuccess with the stored address.
        Utils.mailboxBind(login, "22", entry);
        TestSupport.waitUntil("the mailbox opens", () -> ADDRESS.equals(opened[0]));
    }

    /**
     * A mail in the folder, unread, as the mail server hands it over. The stand-in answers the mailbox list
     * (emailList2) and a mail's details (queryEmailInfo) from the mails kept under email.
     */
    private static JsonObject seedMail(String subject, EmailFolderCode folder) {
        // The sender, then a single receiver at the bound address.
        JsonObject from = new JsonObject();
        from.addProperty("userName", "李四");
        from.addProperty("userEmail", "li@example.com");
        JsonObject to = new JsonObject();
        to.addProperty("userName", "王测试");
        to.addProperty("userEmail", ADDRESS);
        JsonArray receive = new JsonArray();
        receive.add(to);
        JsonObject mail = new JsonObject();
        // The subject is stored under both keys, emailSubject and subject.
        mail.addProperty("emailSubject", subject);
        mail.addProperty("subject", subject);
        mail.addProperty("content", "详见附件");
        mail.addProperty("sentDate", "2024-05-06 09:30");
        // Seeded mails start unread, which openedMailLosesTheUnreadMark relies on.
        mail.addProperty("isSeen", 0);
        mail.addProperty("emailFolderCode", folder.getCode());
        mail.add("from", from);
        mail.add("receive", receive);
        // Returns the mail object that the backend answers with, which
        // forwardIsANewSentMailAndTheOriginalStays passes on as a bean.
        return TestSupport.post("/api-plug/v1/base/email/addEmail", mail).getAsJsonObject();
    }

    /**
     * The folder's mails as the mailbox list asks for them.
     */
    private static String folder(EmailFolderCode code) {
        JsonObject params = new JsonObject();
        // Returns the whole answer as a string, so callers check it with contains.
        params.addProperty("emailFolderCode", code.getCode());
        return TestSupport.post("/api-plug/v1/base/email/emailList2", params).toString();
    }

    private static WriteMailboxActivity writeMail() {
        WriteMailboxActivity write = Robolectric.buildActivity(WriteMailboxActivity.class,
                new Intent().putExtra("name", ADDRESS)).setup().get();
        // settle lets the write screen's initial loads run, including a saved draft.
        TestSupport.settle();
        return write;
    }

    private static MailboxResult mail(BaseQuickAdapter<?, ?> adapter, String subject) {
        // Returns the adapter row with that subject, or null when none matches, which the inbox
        // wait relies on.
        return TestSupport.itemOf(adapter, MailboxResult::getEmailSubject, subject);
    }
}
