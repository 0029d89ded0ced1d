// Part of the stand-in for the app's JSON backend (see BackendServer): the mail service, the mailbox each user binds
// and what the mail server does with a mail the app hands it to send, forward or keep as a draft, and with mails read.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The app writes a mail as WriteMailBoxParams / TransmitParams (emailTitle, emailContent, receiptColl, ccColl,
 * bccColl) and reads the mailbox's folders as MailboxResult / MailboxDetailsResult (emailSubject, subject, content,
 * from, receive, cc, hiddenCc, sentDate, isSeen), one folder at a time by emailFolderCode (the app's
 * EmailFolderCode). A mail handed over is kept as a new message in the folder its endpoint puts it in, in the form
 * the folders are read in; the fields sent are kept beside (a draft is read back as it was written). The mailbox a
 * user binds (BindEmailParams) is what isExistBindingEmail answers, its address; without one the answer is the
 * service's "does not exist" failure, which the app's entry reads as no mailbox bound.
 */
final class Mail {

    // the service's failure code for something that does not exist
    static final int NOT_FOUND = 800110001;
    // EmailFolderCode: SENT 50002, DRAFT_BOX 50004
    private static final Map<String, Integer> FOLDERS = new HashMap<>();

    static {
        FOLDERS.put("email/sendEmail", 50002);
        FOLDERS.put("email/forwardEmail", 50002);
        FOLDERS.put("email/saveEmailDraft", 50004);
    }

    private final Store store;
    // userId -> the bound mailbox (emailAddress, emailType, ...)
    private final Map<String, JsonObject> mailboxes = new HashMap<>();

    Mail(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return FOLDERS.containsKey(key) || key.matches("email/(bindingEmail|changeBindingEmail|relieveBindingEmail"
                + "|isExistBindingEmail|queryEmailInfo|emailAllSetRead)");
    }

    JsonElement answer(Call call, char shape) {
        String key = call.route.key;
        String userId = String.valueOf(call.header("userId"));
        switch (key) {
            case "email/bindingEmail":
            case "email/changeBindingEmail":
                mailboxes.put(userId, call.fields.deepCopy());
                return JsonNull.INSTANCE;
            case "email/relieveBindingEmail":
                mailboxes.remove(userId);
                return JsonNull.INSTANCE;
            case "email/isExistBindingEmail":
                if (!mailboxes.containsKey(userId)) {
                    throw new BackendServer.Refusal(NOT_FOUND, "未绑定邮箱");
                }
                return mailboxes.get(userId).get("emailAddress");
            case "email/queryEmailInfo":
                // the mail server marks a mail read when it is opened
                JsonElement emailId = call.fields.get("emailId");
                JsonObject opened = emailId == null || !emailId.isJsonPrimitive() ? null
                        : store.find(emailId.getAsString());
                if (opened == null) {
                    return JsonNull.INSTANCE;
                }
                markRead(opened);
                return opened;
            case "email/emailAllSetRead":
                // every mail of the user's mailbox (the folder of the endpoint) read
                for (JsonObject mail : store.list(call.route.resource.substring(0,
                        call.route.resource.lastIndexOf('/')), true)) {
                    if (!mail.has("createUserId") || userId.equals(mail.get("createUserId").getAsString())) {
                        markRead(mail);
                    }
                }
                return JsonNull.INSTANCE;
            default:
                JsonObject mail = message(key, call.fields.deepCopy(), userId);
                mail = store.add(call.route.resource, mail, null, call.route.noun, call.header("userId"));
                return shape == 'S' ? new JsonPrimitive(mail.get("id").getAsString()) : mail;
        }
    }

    /**
     * The mail as a new message of the folder: the id and folder of a mail it forwards are not its own; the sender
     * is the user's bound mailbox, with the user's name when the server knows the user.
     */
    private JsonObject message(String key, JsonObject mail, String userId) {
        mail.remove("id");
        mail.remove("emailId");
        mail.addProperty("emailFolderCode", FOLDERS.get(key));
        copy(mail, "emailTitle", "emailSubject");
        copy(mail, "emailTitle", "subject");
        copy(mail, "emailContent", "content");
        mail.add("receive", people(mail.get("receiptColl")));
        mail.add("cc", people(mail.get("ccColl")));
        mail.add("hiddenCc", people(mail.get("bccColl")));
        JsonObject from = new JsonObject();
        JsonObject user = store.find(userId);
        if (user != null && user.has("userName")) {
            from.add("userName", user.get("userName"));
        }
        if (mailboxes.containsKey(userId)) {
            from.add("userEmail", mailboxes.get(userId).get("emailAddress"));
        }
        mail.add("from", from);
        mail.addProperty("sentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mail.addProperty("isSeen", 1);
        return mail;
    }

    /**
     * A mail read: isSeen 1 (the app's lists show the unread mark for 0).
     */
    private static void markRead(JsonObject mail) {
        if (mail.has("emailFolderCode")) {
            mail.addProperty("isSeen", 1);
        }
    }

    /**
     * ReceiptParams (receiptEmailAddress, receiptName) as the folders' UserInfo (userEmail, userName).
     */
    private static JsonArray people(JsonElement receipts) {
        JsonArray people = new JsonArray();
        if (receipts != null && receipts.isJsonArray()) {
            for (JsonElement receipt : receipts.getAsJsonArray()) {
                if (receipt.isJsonObject()) {
                    JsonObject person = new JsonObject();
                    JsonElement address = receipt.getAsJsonObject().get("receiptEmailAddress");
                    JsonElement name = receipt.getAsJsonObject().get("receiptName");
                    person.add("userEmail", address);
                    // a recipient without a name is shown by the address
                    person.add("userName", name == null || name.isJsonNull() ? address : name);
                    people.add(person);
                }
            }
        }
        return people;
    }

    private static void copy(JsonObject mail, String from, String to) {
        if (mail.has(from) && !mail.has(to)) {
            mail.add(to, mail.get(from));
        }
    }
}
