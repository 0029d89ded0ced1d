// Part of the stand-in for the app's JSON backend (see BackendServer): the messages the meeting, report and CRM
// services send their users when a record is made for them, and the message lists that show them.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A new meeting sends each participant (the user at the end of each participateUserKeyIndexs "[team,dept,user]", the
 * member pickers' key) a meeting message (MeetingListResult: msgTitle, meetingId, msgButton 53702 with the receipt
 * buttons when it asks for a receipt, else 53701). A guest's receipt (editMeetingReceipt: receiptStatus 53502 agree or
 * 53503 refuse, receiptContent) is kept on the meeting (meetingReceipts); the guest's message then shows it (msgButton
 * 53703), the meeting's detail shows the receipt buttons only to a guest who has not answered and the receipt list to
 * its creator and convener (receiptButton 53602, 53601, else 53603), and the receipt count and list answer each guest's
 * receipt (0 while none). A report written (writeReport) sends each of its receivers (receiverDTOList) a report
 * message (ReportRemindVO: reportId, msgSubContent the JSON of ReportRemindContentModel, msgType 900003 with the
 * title and the work done and planned); a CRM task for another user sends that user a task message (CRMMsgRemindVO:
 * msgType 300003, msgJoinId the task, taskType 70001 or 70002 for a follow task) and a next follow-up (made alone or
 * with its follow-up) its follower a next follow-up message (300001, msgJoinId the next follow-up). Each list answers
 * the signed-in user's messages, newest page first, each page oldest first as the lists show it.
 */
final class Messages {

    private static final String MEETINGS = "meetingMsg/meetingMsgList";
    private static final String REPORTS = "report/pageMsgUser";
    private static final String CRM = "msg/queryCrmMsgList";
    private static final String NEXT_FOLLOWS = "/api-crm-base/v1/crm/nextFollow";
    private static final String RECEIPT = "meeting/editMeetingReceipt";
    private static final String RECEIPT_COUNT = "meeting/queryMeetingReceiptCount";
    private static final String RECEIPT_LIST = "meeting/queryMeetingReceiptList";
    private static final int ASKS_RECEIPT = 53702;
    private static final int ANSWERED = 53703;
    private static final int AGREE = 53502;
    private static final int REFUSE = 53503;

    private final Store store;
    // the messages sent, by the list they are shown in, oldest first, each with its receiver under "joinUser"
    private final Map<String, List<JsonObject>> sent = new HashMap<>();

    Messages(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals(MEETINGS) || key.equals(REPORTS) || key.equals(CRM) || key.equals(RECEIPT)
                || key.equals(RECEIPT_COUNT) || key.equals(RECEIPT_LIST);
    }

    JsonElement answer(Call call) {
        if (call.route.key.startsWith("meeting/")) {
            return receipts(call);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : sent.getOrDefault(call.route.key, new ArrayList<>())) {
            if (String.valueOf(call.header("userId")).equals(text(message.get("joinUser")))) {
                mine.add(0, call.route.key.equals(MEETINGS) ? answered(message) : message);
            }
        }
        JsonObject page = Store.page(mine, call.fields);
        JsonArray rows = page.getAsJsonArray("list");
        for (int i = 0, j = rows.size() - 1; i < j; i++, j--) {
            JsonElement row = rows.get(i);
            rows.set(i, rows.get(j));
            rows.set(j, row);
        }
        return page;
    }

    /**
     * Sends the messages that the record made by the request brings.
     */
    void made(Call call, JsonObject record) {
        String creator = text(record.get("createBy")) != null ? text(record.get("createBy")) : call.header("userId");
        String resource = call.route.resource;
        if (record.has("meetingName") && record.has("participateUserKeyIndexs")) {
            for (JsonElement keyIndex : record.getAsJsonArray("participateUserKeyIndexs")) {
                JsonObject message = message(MEETINGS, guest(keyIndex.getAsString()));
                message.add("meetingId", record.get("id"));
                message.add("teamId", record.get("teamId"));
                message.addProperty("msgTitle", name(creator) + "邀请你参加会议「" + text(record.get("meetingName")) + "」");
                message.addProperty("msgButton", "1".equals(text(record.get("isReceipt"))) ? ASKS_RECEIPT : 53701);
                message.addProperty("isCheck", 0);
            }
        } else if (call.route.key.equals("report/writeReport") && record.has("receiverDTOList")) {
            JsonObject content = new JsonObject();
            content.addProperty("msgType", 900003);
            content.addProperty("title", name(creator) + "的" + text(record.get("reportTypeName")));
            JsonArray lines = new JsonArray();
            lines.add("完成工作:" + contents(record.get("finishWorkList")));
            lines.add("工作计划:" + contents(record.get("workPlanList")));
            content.add("contentList", lines);
            for (JsonElement receiver : record.getAsJsonArray("receiverDTOList")) {
                JsonObject message = message(REPORTS, text(receiver.getAsJsonObject().get("receiverId")));
                message.add("reportId", record.get("id"));
                message.add("companyId", record.get("companyId"));
                message.addProperty("createBy", creator);
                message.add("msgTitle", content.get("title"));
                message.addProperty("msgSubContent", content.toString());
            }
        } else if (resource.matches(".*/crm/task/(plainTask|followTask)") && text(record.get("joinUser")) != null
                && !text(record.get("joinUser")).equals(creator)) {
            JsonObject message = message(CRM, text(record.get("joinUser")));
            message.addProperty("msgType", 300003);
            message.add("msgJoinId", record.get("id"));
            message.addProperty("taskType", resource.endsWith("plainTask") ? 70001 : 70002);
            message.addProperty("msgTitle", name(creator) + "给你分配了任务");
            message.add("msgContent", record.get("taskTitle"));
        } else if (resource.equals(NEXT_FOLLOWS) || resource.contains("/crm/follow/") && record.has("nextFollowInfo")) {
            for (JsonObject next : store.list(NEXT_FOLLOWS, false)) {
                if (next == record || text(record.get("id")).equals(text(next.get("followId")))) {
                    JsonObject message = message(CRM, text(next.get("joinUser")));
                    message.addProperty("msgType", 300001);
                    message.add("msgJoinId", next.get("id"));
                    message.add("businessCode", next.get("businessCode"));
                    message.addProperty("msgTitle", "下次跟进 " + text(next.get("nextFollowTime")));
                    message.add("msgContent", next.get("content"));
                }
            }
        }
    }

    /**
     * Keeps the signed-in guest's receipt of the meeting the request names (editMeetingReceipt, once), or answers the
     * meeting's receipts: how many guests agreed, refused and have not answered (queryMeetingReceiptCount/{id}), or
     * each guest with their receipt (ReceiptListResult, a page; queryMeetingReceiptList).
     */
    private JsonElement receipts(Call call) {
        String id = text(call.fields.get("meetingId"));
        JsonObject meeting = store.find(id != null || call.route.params.isEmpty() ? id : call.route.params.get(0));
        if (meeting == null || !meeting.has("participateUserKeyIndexs")) {
            throw new IllegalStateException("会议不存在");
        }
        String user = call.header("userId");
        if (call.route.key.equals(RECEIPT)) {
            if (asked(meeting, user) && receipt(meeting, user) == null) {
                JsonObject receipt = new JsonObject();
                receipt.addProperty("joinUser", user);
                receipt.add("receiptStatus", call.fields.get("receiptStatus"));
                receipt.add("receiptContent", call.fields.get("receiptContent"));
                if (!meeting.has("meetingReceipts")) {
                    meeting.add("meetingReceipts", new JsonArray());
                }
                meeting.getAsJsonArray("meetingReceipts").add(receipt);
            }
            return JsonNull.INSTANCE;
        }
        int[] counts = new int[3];
        List<JsonObject> rows = new ArrayList<>();
        for (String guest : guests(meeting)) {
            JsonObject receipt = receipt(meeting, guest);
            int status = receipt == null ? 0 : receipt.get("receiptStatus").getAsInt();
            counts[status == AGREE ? 0 : status == REFUSE ? 1 : 2]++;
            JsonObject row = new JsonObject();
            row.add("joinUser", Store.value(guest));
            row.addProperty("userName", name(guest));
            JsonObject account = store.user(guest);
            row.add("userHeadUrl", account == null ? JsonNull.INSTANCE : account.get("userHeadUrl"));
            row.addProperty("receiptStatus", status);
            row.add("receiptContent", receipt == null ? JsonNull.INSTANCE : receipt.get("receiptContent"));
            rows.add(row);
        }
        if (call.route.key.equals(RECEIPT_LIST)) {
            return Store.page(rows, call.fields);
        }
        JsonObject count = new JsonObject();
        count.addProperty("agreeNum", counts[0]);
        count.addProperty("refuseNum", counts[1]);
        count.addProperty("noReceiptNum", counts[2]);
        return count;
    }

    /**
     * The meeting message as its guest sees it: with the guest's receipt once one is kept.
     */
    private JsonObject answered(JsonObject message) {
        JsonObject meeting = store.find(text(message.get("meetingId")));
        JsonObject receipt = meeting == null ? null : receipt(meeting, text(message.get("joinUser")));
        if (receipt == null || message.get("msgButton").getAsInt() != ASKS_RECEIPT) {
            return message;
        }
        JsonObject shown = message.deepCopy();
        shown.addProperty("msgButton", ANSWERED);
        shown.add("receiptStatus", receipt.get("receiptStatus"));
        shown.add("receiptContent", receipt.get("receiptContent"));
        return shown;
    }

    /**
     * The meeting as its detail shows it to the user: with the receipt buttons (receiptButton) for them.
     */
    static JsonObject shown(JsonObject meeting, String user) {
        boolean calls = user != null && (user.equals(text(meeting.get("createUserId")))
                || user.equals(text(meeting.get("convenerUserId"))));
        JsonObject shown = meeting.deepCopy();
        shown.addProperty("receiptButton", !"1".equals(text(meeting.get("isReceipt"))) ? 53603 : calls ? 53601
                : asked(meeting, user) && receipt(meeting, user) == null ? 53602 : 53603);
        return shown;
    }

    /**
     * Whether the meeting asks the user for a receipt: it asks for receipts and the user is a guest.
     */
    private static boolean asked(JsonObject meeting, String user) {
        return "1".equals(text(meeting.get("isReceipt"))) && guests(meeting).contains(user);
    }

    /**
     * The guest's kept receipt of the meeting, or null.
     */
    private static JsonObject receipt(JsonObject meeting, String guest) {
        for (JsonElement receipt : meeting.has("meetingReceipts") ? meeting.getAsJsonArray("meetingReceipts")
                : new JsonArray()) {
            if (receipt.getAsJsonObject().get("joinUser").getAsString().equals(guest)) {
                return receipt.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The meeting's guests, by their participateUserKeyIndexs.
     */
    static List<String> guests(JsonObject meeting) {
        List<String> guests = new ArrayList<>();
        for (JsonElement keyIndex : meeting.getAsJsonArray("participateUserKeyIndexs")) {
            guests.add(guest(keyIndex.getAsString()));
        }
        return guests;
    }

    /**
     * The user a member picker's key names: the last of "[team,dept,user]".
     */
    private static String guest(String keyIndex) {
        String key = keyIndex.replaceAll("[\\[\\]\\s]", "");
        return key.substring(key.lastIndexOf(',') + 1);
    }

    /**
     * A new message of the list to the user, sent now.
     */
    private JsonObject message(String list, String user) {
        JsonObject message = new JsonObject();
        List<JsonObject> messages = sent.computeIfAbsent(list, l -> new ArrayList<>());
        message.addProperty("msgId", list + "-" + messages.size());
        message.addProperty("joinUser", user);
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        messages.add(message);
        return message;
    }

    /**
     * The contents of a report's list of work, one after another.
     */
    private static String contents(JsonElement work) {
        List<String> contents = new ArrayList<>();
        for (JsonElement item : work == null || !work.isJsonArray() ? new JsonArray() : work.getAsJsonArray()) {
            if (item.isJsonObject() && text(item.getAsJsonObject().get("content")) != null) {
                contents.add(text(item.getAsJsonObject().get("content")));
            }
        }
        return String.join("；", contents);
    }

    /**
     * The name of the signed-in user of that id, or "".
     */
    private String name(String id) {
        JsonObject user = store.user(id);
        return user == null || text(user.get("userName")) == null ? "" : text(user.get("userName"));
    }

    private static String text(JsonElement value) {
        return BackendServer.text(value);
    }
}
