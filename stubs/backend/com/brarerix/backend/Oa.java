// Part of the stand-in for the app's JSON backend (see BackendServer): what the office, plan, OKR, circle and data
// services work out from what they keep, rather than hand back as it was sent.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Approvals: a saved approval names its approvers by node in "approvers" ("12,34|56": nodes split by "|", a node's
 * approvers by ","). Each agree (approveStatus 3) or refusal (4) of an approver of the node waiting, and the
 * creator's recall (5), is kept on the approval as an action (approveActions). One approver decides a node. From the
 * actions follow the approval's approveStatus (1 waiting, 2 under way, 3 agreed, 4 refused, 5 recalled), its
 * approveNode, displayStatus, the flow with its comments (flowAndComment: node 0 the creator's application, then one
 * entry per node with its approvers' statuses) and the buttons of the user who asks (7001 comment, 7002 recall for
 * the creator of a running approval, 7003 agree and refuse for an approver of the node waiting); and the approval
 * list's four tabs (waiting for me, decided by me, copied to me, mine) and their counts.
 * Records answered anywhere get what their readers need beside what was sent: an approval's names and status, a
 * schedule's type (12 with participants, else 0) and its time line, a meeting's participants, a report's writer,
 * whether the user has read it and which of its receivers have, a folder's rights for the user from its
 * permissionList, a work plan's nodes with their counts and a node's status, an objective's key results and progress,
 * a moment's author, comments and likes.
 * The nodes a work plan and the key results an objective are made with are kept as records of their own.
 * Also the plans of the plan list, the user's reports of the report list (written or received, read or unread, by
 * writer, type and day), the task reminders of the missions that name a user, the approval messages of a user, the
 * circle's lists, the working madman of a period, the finance book of a period and the global search's sections.
 */
final class Oa {

    private static final int WAITING = 1;
    private static final int UNDER_WAY = 2;
    private static final int AGREED = 3;
    private static final int REFUSED = 4;
    private static final int RECALLED = 5;
    private static final int SKIPPED = 6;
    private static final int PLAN_TYPE_WORK = 200002;
    private static final Set<String> ANSWERED = new HashSet<>(Arrays.asList("public/queryWaitMyApprove",
            "public/queryIFinishedApprove", "public/queryRecipientMyApprove", "public/queryIInitiateApprove",
            "public/queryApproveCount", "public/queryApproveInfo", "public/queryApproveInfoAndEditReadStatus",
            "public/updateStatusApprove", "public/recallApplyForApprove", "public/queryApproveMessage",
            "keyResult/scoreKeyResult",
            "mission/queryMissionMessagePushData", "circle/queryCircleRecommendList", "circle/queryCircleList",
            "WorkingMadman/workingMadman", "biCrm/getMarketData", "globalSearch/queryAll",
            "plan/selectPlanList", "report/pageReport"));
    // creations whose list of parts is kept as records of their own: the list's field, the parts' resource beside
    // the maker's and the field naming the maker (a work plan's nodes, an objective's key results)
    private static final Map<String, String[]> PARTS = new HashMap<>();
    // a mission's people and what the reminder tells each
    private static final String[][] MISSION_ROLES = {{"missionLeaderIds", "负责人"}, {"missionExecuteIds", "执行人"},
            {"missionCopyIds", "抄送人"}};
    // the finance book (FinanceBook's item types): income and expenditure items with the amount field of the kept
    // records that make them up (a reimbursement's the amount reimbursed, as CRM_AMOUNTS), and a field those records
    // hold besides (an order's name: a payment plan also holds its order's total)
    private static final String[][] INCOME = {{"202", "订单金额", "orderTotalPrice", "orderName"},
            {"203", "回款金额", "backPayMoney"}, {"216", "退款金额", "refundMoney"}};
    private static final String[][] EXPENDITURE = {{"207", "客户费用", "costAmount"},
            {"219", "费用报销", "trueExpenseMoney"}, {"220", "其他报销", "reimbursementCollectMoney"},
            {"221", "采购费用", "procurementCollectMoney"}, {"222", "付款费用", "paymentCollectMoney"},
            {"223", "发薪费用", "salaryTotalAmount"}};

    // the crm approvals (refund, invoice, reimbursement, cost): the field of their amount and its label in the
    // approval lists' synopsis, beside their customer (a reimbursement's is the amount reimbursed, which one linked to
    // a customer sends alone)
    private static final String[][] CRM_AMOUNTS = {{"refundMoney", "退款金额"}, {"invoiceAmount", "开票金额"},
            {"trueExpenseMoney", "报销金额"}, {"costAmount", "费用金额"}};

    // the global search's sections (GlobalAllVo) with the index that each kind's own tab searches: beside queryAll,
    // or in the base search service (features, institutions, cultures)
    private static final String[][] SEARCHED = {{"contactsVos", "contacts"}, {"deptInfoVos", "dept"},
            {"noticeVo", "notice"}, {"functionModuleVos", "/api-search/api/v1/base/globalSearch/functionModule"},
            {"institutionVo", "/api-search/api/v1/base/globalSearch/institution"},
            {"cultureVo", "/api-search/api/v1/base/globalSearch/culture"}};

    static {
        PARTS.put("plan/insertWork", new String[]{"planNode", "planNode", "planId"});
        PARTS.put("objective/createObjective", new String[]{"keyResultList", "keyResult", "objectiveId"});
    }

    private final Store store;

    Oa(Store store) {
        this.store = store;
    }

    boolean handles(Call call) {
        return at(call) > 0;
    }

    /**
     * Where in the path the segment of an answered endpoint is (its folder before it, its parameters after it, words
     * too), or -1.
     */
    private static int at(Call call) {
        for (int i = call.segments.size() - 1; i > 0; i--) {
            if (ANSWERED.contains(call.segments.get(i - 1) + "/" + call.segments.get(i))) {
                return i;
            }
        }
        return -1;
    }

    JsonElement answer(Call call) {
        int at = at(call);
        String key = call.segments.get(at - 1) + "/" + call.segments.get(at);
        String viewer = call.header("userId");
        String folder = "/" + String.join("/", call.segments.subList(0, at)) + "/";
        List<String> params = call.segments.subList(at + 1, call.segments.size());
        switch (key) {
            case "public/queryApproveCount":
                JsonObject counts = new JsonObject();
                String user = params.isEmpty() ? viewer : params.get(0);
                counts.addProperty("approveMyWaitCount", approvals(call, folder, "public/queryWaitMyApprove", user).size());
                counts.addProperty("approveRecipientsUnreadCount",
                        unread(approvals(call, folder, "public/queryRecipientMyApprove", user), user));
                counts.addProperty("approveFinishedCount", approvals(call, folder, "public/queryIFinishedApprove", user).size());
                return counts;
            case "public/queryApproveInfo":
            case "public/queryApproveInfoAndEditReadStatus":
                JsonObject approval = params.isEmpty() ? null : store.find(params.get(params.size() - 1));
                if (approval == null || !approval.has("approvers")) {
                    return JsonNull.INSTANCE;
                }
                if (key.endsWith("EditReadStatus") && params.size() > 1) {
                    addOnce(approval, "readUserIds", params.get(1));
                }
                return approval;
            case "public/updateStatusApprove":
            case "public/recallApplyForApprove":
                return act(call, key, viewer);
            case "public/queryApproveMessage":
                return Store.page(messages(call, folder, viewer), call.fields);
            case "keyResult/scoreKeyResult":
                // scoreKeyResult/{id}/{version}/{resultScore}
                JsonObject result = store.find(params.get(0));
                if (result != null && params.size() > 2) {
                    result.add("score", Store.value(params.get(2)));
                }
                return result == null ? JsonNull.INSTANCE : result;
            case "mission/queryMissionMessagePushData":
                return reminders(folder, params);
            case "circle/queryCircleRecommendList":
            case "circle/queryCircleList":
                return moments(call, key, folder, viewer);
            case "WorkingMadman/workingMadman":
                return madman(call, folder);
            case "biCrm/getMarketData":
                return financeBook(params, call.header("teamId"));
            case "globalSearch/queryAll":
                // each section a page of what the kind's own tab finds for the words (q)
                JsonObject found = new JsonObject();
                for (String[] section : SEARCHED) {
                    String index = section[1].startsWith("/") ? section[1] : folder + section[1];
                    found.add(section[0], Store.page(store.scoped(store.list(index, true), call, call.fields,
                            new ArrayList<String>()), new JsonObject()));
                }
                return found;
            case "plan/selectPlanList":
                return Store.page(plans(call, folder, params), call.fields);
            case "report/pageReport":
                return Store.page(reports(call, viewer), call.fields);
            default:
                return Store.page(approvals(call, folder, key, viewer), call.fields);
        }
    }

    /**
     * Keeps what a creation makes beside its record (its parts, an approval's or report's time) and who opened a
     * report, and answers with every record of the answer as its readers need it (a derived copy; kept records are
     * not changed).
     */
    JsonElement complete(Call call, JsonElement answer) {
        if (call.route.kind == Route.Kind.CREATE) {
            JsonObject made = answer.isJsonObject() ? answer.getAsJsonObject()
                    : answer.isJsonPrimitive() ? store.find(answer.getAsString()) : null;
            if (made != null && store.find(BackendServer.text(made.get("id"))) == made) {
                made(call, made);
            }
        }
        if (call.route.key.equals("fileUpload/upLoad")) {
            // the uploaded file as a document (type 1) of the folder it went into, with its name, size and address
            JsonObject document = BackendServer.record(call.fields);
            document.add("pid", call.fields.get("documentId"));
            document.add("name", call.fields.get("fileName"));
            document.add("fileSynopsis", call.fields.get("size"));
            document.add("hierarchy", call.fields.get("documentHierarchy"));
            document.add("fileUrl", answer.getAsJsonArray().get(0).getAsJsonObject().get("url"));
            document.addProperty("type", 1);
            document.addProperty("createTime", now());
            document.addProperty("teamId", call.header("teamId"));
            store.keep(call.route.resource, document, null, "", call);
        }
        if (call.route.key.equals("report/getReportDetail") && answer.isJsonObject()) {
            // a report opened is read by the user who opens it
            addOnce(answer.getAsJsonObject(), "readUserIds", call.header("userId"));
        }
        return derived(answer, call.header("userId"), new IdentityHashMap<>());
    }

    private void made(Call call, JsonObject made) {
        if ((made.has("approvers") || call.route.key.matches("folderOperation/add|report/writeReport"))
                && !made.has("createTime")) {
            made.addProperty("createTime", now());
        }
        if (made.has("missionName")) {
            // when its reminders went out
            made.addProperty("remindTime", now());
        }
        if (made.has("collectType")) {
            // a collect: when it was made, and the name of the user it was collected from
            made.addProperty("collectTime", now());
            made.addProperty("collectFromName", name(BackendServer.text(made.get("collectFrom"))));
        }
        if (made.has("circleContent") && !made.has("teamId") && call.header("teamId") != null) {
            made.add("teamId", Store.value(call.header("teamId")));
        }
        String[] parts = PARTS.get(call.route.key);
        if (parts != null && made.get(parts[0]) != null && made.get(parts[0]).isJsonArray()) {
            String resource = call.route.resource.substring(0, call.route.resource.lastIndexOf('/') + 1) + parts[1];
            for (JsonElement part : made.remove(parts[0]).getAsJsonArray()) {
                JsonObject record = part.getAsJsonObject().deepCopy();
                record.remove("id");
                record.add(parts[2], made.get("id"));
                store.add(resource, record, null, parts[1], call.header("userId"));
            }
        }
    }

    /**
     * The element with each record in it as derive makes it, each element answered once (pages share their lists).
     */
    private JsonElement derived(JsonElement element, String viewer, Map<JsonElement, JsonElement> done) {
        if (element == null || done.containsKey(element)) {
            return element == null ? null : done.get(element);
        }
        JsonElement answer = element;
        if (element.isJsonArray()) {
            done.put(element, element);
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, derived(array.get(i), viewer, done));
            }
        } else if (element.isJsonObject()) {
            JsonObject record = element.getAsJsonObject();
            answer = derive(record, viewer);
            done.put(element, answer == null ? element : answer);
            if (answer == null && store.find(BackendServer.text(record.get("id"))) != record) {
                for (Map.Entry<String, JsonElement> member : record.entrySet()) {
                    member.setValue(derived(member.getValue(), viewer, done));
                }
            }
            answer = done.get(element);
        }
        return answer;
    }

    /**
     * The record as its readers need it, by what it holds, or null for a record that needs nothing more.
     */
    private JsonObject derive(JsonObject kept, String viewer) {
        if (kept.has("meetingName") && kept.has("participateUserKeyIndexs")) {
            // a meeting's receipt buttons for the user (Messages), and its participants as picked: each the member of
            // the team it was called in, else the user
            JsonObject meeting = Messages.shown(kept, viewer);
            JsonArray participants = new JsonArray();
            String team = store.teamOf(BackendServer.text(kept.get("id")));
            for (String guest : Messages.guests(kept)) {
                JsonObject member = Teams.person(store, team, guest);
                participants.add(member != null ? member : person(guest));
            }
            meeting.add("viewParticipateUsers", participants);
            return meeting;
        }
        boolean workPlan = kept.has("planName")
                && String.valueOf(PLAN_TYPE_WORK).equals(BackendServer.text(kept.get("planType")));
        boolean node = kept.has("nodeName") && kept.has("planId");
        boolean objective = kept.has("objectiveName") && !kept.has("resultName");
        boolean report = isReport(kept);
        if (!(kept.has("approvers") && kept.has("approveType") || kept.has("scheduleTitle")
                || kept.has("folderName") && kept.has("pid") || workPlan || node || objective || report
                || kept.has("circleContent"))) {
            return null;
        }
        JsonObject record = kept.deepCopy();
        if (kept.has("approvers")) {
            approval(record, viewer);
        } else if (kept.has("scheduleTitle")) {
            JsonElement participants = kept.get("scheduleParticipant");
            if (!kept.has("scheduleType")) {
                record.addProperty("scheduleType", participants != null && participants.isJsonArray()
                        && participants.getAsJsonArray().size() > 0 ? 12 : 0);
            }
            // its begin and end on one line, the end's day only when it is another
            String begin = time(kept.get("scheduleBeginTime"));
            String end = time(kept.get("scheduleEndTime"));
            if (begin != null && end != null) {
                record.addProperty("beginEndTime", begin + " - "
                        + (end.startsWith(begin.substring(0, 11)) ? end.substring(11) : end));
            }
        } else if (kept.has("folderName")) {
            folder(record, viewer);
        } else if (workPlan) {
            List<JsonObject> nodes = parts(kept, "planId", "nodeName");
            int finished = 0;
            JsonArray nodeList = new JsonArray();
            for (JsonObject part : nodes) {
                finished += "2".equals(nodeStatus(part)) ? 1 : 0;
                nodeList.add(derive(part, viewer));
            }
            record.add("nodeList", nodeList);
            record.addProperty("totalPerformanceTurnover", String.valueOf(nodes.size()));
            record.addProperty("finishedTotal", String.valueOf(finished));
            record.addProperty("finishSchedule", String.valueOf(nodes.isEmpty() ? 0 : finished * 100 / nodes.size()));
            fill(record, "createByName", name(creator(kept)));
        } else if (node) {
            String status = nodeStatus(kept);
            record.add("nodeId", kept.get("id"));
            record.addProperty("nodeStatus", status);
            record.addProperty("nodeStatusDesc", new String[]{"进行中", "已完成", "未开始", "已逾期"}[Integer.parseInt(status) - 1]);
        } else if (objective) {
            JsonArray results = new JsonArray();
            double progress = 0;
            for (JsonObject result : parts(kept, "objectiveId", "resultName")) {
                results.add(result);
                progress += number(result.get("progress"));
            }
            record.add("keyResultList", results);
            record.addProperty("objectiveProgress", results.size() == 0 ? 0 : progress / results.size());
            fill(record, "headUserName", name(BackendServer.text(kept.get("headUserId"))));
        } else if (report) {
            String writer = creator(kept);
            fill(record, "userName", name(writer));
            fill(record, "createBy", writer);
            // read by its writer, and by a receiver once opened
            record.addProperty("read", readBy(kept, viewer));
            // its receivers who have opened it and those who have not, each with their name and head
            JsonArray readList = new JsonArray();
            JsonArray unReadList = new JsonArray();
            for (JsonElement receiver : receivers(kept)) {
                JsonObject shown = receiver.getAsJsonObject().deepCopy();
                String id = BackendServer.text(shown.get("receiverId"));
                fill(shown, "receiverName", name(id));
                fill(shown, "receiverHeadUrl", head(id));
                (holds(kept.get("readUserIds"), id) ? readList : unReadList).add(shown);
            }
            record.add("readList", readList);
            record.add("unReadList", unReadList);
        } else {
            String author = creator(kept);
            record.add("createBy", author == null ? JsonNull.INSTANCE : Store.value(author));
            fill(record, "userName", name(author));
            fill(record, "userHeadUrl", head(author));
            moment(record, viewer);
        }
        return record;
    }

    /**
     * Adds to a kept moment its comments (those that name it as dynamicStateId, oldest first, each with its author,
     * likes and replies: the comments that name it as commentId), their count with the replies, and its likes.
     */
    private void moment(JsonObject moment, String viewer) {
        String resource = store.resourceOf(BackendServer.text(moment.get("id")));
        if (resource == null) {
            return;
        }
        String folder = resource.substring(0, resource.lastIndexOf('/') + 1);
        List<JsonObject> kept = store.list(folder + "comment", false);
        Collections.reverse(kept);
        JsonArray comments = new JsonArray();
        int count = 0;
        for (JsonObject comment : kept) {
            if (same(moment, comment, "dynamicStateId")) {
                JsonObject shown = commented(comment, folder, viewer);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : kept) {
                    if (reply != comment && same(comment, reply, "commentId")) {
                        replies.add(commented(reply, folder, viewer));
                    }
                }
                shown.add("tblCircleCommentSonVOS", replies);
                comments.add(shown);
                count += 1 + replies.size();
            }
        }
        moment.add("tblCircleCommentVO", comments);
        moment.addProperty("commentNumber", count);
        likes(moment, folder, viewer, "dynamicStateId");
    }

    private JsonObject commented(JsonObject comment, String folder, String viewer) {
        JsonObject shown = comment.deepCopy();
        String author = creator(comment);
        shown.add("createBy", author == null ? JsonNull.INSTANCE : Store.value(author));
        shown.addProperty("userName", name(author));
        shown.addProperty("userHeadUrl", head(author));
        likes(shown, folder, viewer, "commentId");
        return shown;
    }

    /**
     * The users who like the record (by each user's last addFavor that names it under the field: operationType 1
     * likes, 2 takes it back), their count and whether the user is one of them (favorType 1).
     */
    private void likes(JsonObject record, String folder, String viewer, String field) {
        Map<String, Boolean> last = new LinkedHashMap<>();
        List<JsonObject> favors = store.list(folder + "favor", false);
        Collections.reverse(favors);
        for (JsonObject favor : favors) {
            if (same(record, favor, field)) {
                last.put(creator(favor), "1".equals(BackendServer.text(favor.get("operationType"))));
            }
        }
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Boolean> user : last.entrySet()) {
            if (user.getValue()) {
                users.add(person(user.getKey()));
            }
        }
        record.add("tblCircleFavorUserVOS", users);
        record.addProperty("favorCount", users.size());
        record.addProperty("favorType", last.getOrDefault(viewer, false) ? 1 : 0);
    }

    // ---- approvals

    /**
     * The approvals of a tab for the user (waiting for them, decided by them, copied to them, created by them) that
     * agree with the list's filters (team, types, status, search words, unread).
     */
    private List<JsonObject> approvals(Call call, String folder, String tab, String user) {
        JsonObject asked = call.fields;
        String status = BackendServer.text(asked.get("approveStatus"));
        String words = BackendServer.text(asked.get("queryWhere"));
        List<String> types = new ArrayList<>();
        if (asked.get("approveTypeIds") != null && asked.get("approveTypeIds").isJsonArray()) {
            for (JsonElement type : asked.getAsJsonArray("approveTypeIds")) {
                types.add(type.getAsString());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        // the approvals of every kind, kept below approve/ (the folder is approve/public/)
        for (JsonObject approval : store.list(folder.substring(0, folder.lastIndexOf('/', folder.length() - 2)), true)) {
            if (!approval.has("approvers") || !approval.has("approveType")) {
                continue;
            }
            List<List<String>> nodes = nodes(approval);
            Progress progress = new Progress(approval, nodes);
            boolean inTab;
            switch (tab) {
                case "public/queryWaitMyApprove":
                    inTab = progress.running() && nodes.get(progress.node).contains(user);
                    break;
                case "public/queryIFinishedApprove":
                    inTab = progress.actedBy(user);
                    break;
                case "public/queryRecipientMyApprove":
                    inTab = holds(approval.get("recipients"), user)
                            && (!"0".equals(BackendServer.text(asked.get("isRead"))) || !holds(approval.get("readUserIds"), user));
                    break;
                default:
                    inTab = user != null && user.equals(creator(approval));
                    break;
            }
            String team = BackendServer.text(asked.get("teamId"));
            inTab &= team == null || !approval.has("teamId") || team.equals(BackendServer.text(approval.get("teamId")));
            inTab &= types.isEmpty() || types.contains(BackendServer.text(approval.get("approveType")));
            inTab &= status == null || status.equals(String.valueOf(progress.status));
            inTab &= words == null || approval.toString().contains(words);
            if (inTab) {
                out.add(approval);
            }
        }
        return out;
    }

    /**
     * The approval messages of the user (queryApproveMessage), oldest first as the reminder list shows them: to an
     * approver each approval that reached their node (type 1; user status 0 while it waits for them, their own
     * decision, else 2 with the approval's status text), to the creator each approval agreed or refused (type 2), to a
     * recipient each approval agreed (type 3); of the type and in the team asked (its teamId, else the team it was
     * kept in), if any.
     */
    private List<JsonObject> messages(Call call, String folder, String viewer) {
        String user = BackendServer.text(call.fields.get("userId"));
        user = user == null ? viewer : user;
        String type = BackendServer.text(call.fields.get("approveType"));
        String team = BackendServer.text(call.fields.get("teamId"));
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject approval : store.list(folder.substring(0, folder.lastIndexOf('/', folder.length() - 2)), true)) {
            String keptIn = approval.has("teamId") ? BackendServer.text(approval.get("teamId"))
                    : store.teamOf(BackendServer.text(approval.get("id")));
            if (!approval.has("approvers") || !approval.has("approveType")
                    || type != null && !type.equals(BackendServer.text(approval.get("approveType")))
                    || team != null && !team.equals(keptIn)) {
                continue;
            }
            List<List<String>> nodes = nodes(approval);
            Progress progress = new Progress(approval, nodes);
            int reached = -1;
            for (int k = Math.min(progress.node, nodes.size() - 1); k >= 0; k--) {
                reached = nodes.get(k).contains(user) ? k : reached;
            }
            int kind = reached >= 0 ? 1 : user.equals(creator(approval))
                    ? progress.status == AGREED || progress.status == REFUSED ? 2 : 0
                    : progress.status == AGREED && holds(approval.get("recipients"), user) ? 3 : 0;
            if (kind == 0) {
                continue;
            }
            JsonObject message = new JsonObject();
            message.addProperty("messageId", approval.get("id").getAsString() + "-" + kind + "-" + user);
            message.addProperty("dataType", 0);
            message.addProperty("approveMessageType", kind);
            message.add("approveId", approval.get("id"));
            message.add("approveType", approval.get("approveType"));
            message.add("teamId", approval.get("teamId"));
            message.addProperty("approveStatus", progress.status);
            if (kind == 1) {
                JsonObject decided = progress.decided[reached];
                boolean own = decided != null && user.equals(decided.get("userId").getAsString());
                message.addProperty("approveUserStatus", progress.running() && progress.node == reached ? 0
                        : own ? decided.get("approveStatus").getAsInt() : 2);
                message.addProperty("showApproveUserStatus", statusText(progress, nodes));
            }
            String creator = creator(approval);
            String title = BackendServer.text(approval.get("approveName"));
            message.addProperty("messageTitle", title == null ? name(creator) + "的审批" : title);
            JsonArray synopsis = new JsonArray();
            synopsis.add("申请人:" + name(creator));
            synopsis.add("申请时间:" + time(approval.get("createTime")));
            message.add("approveSynopsis", synopsis);
            // when it reached the user: the approval's making or the decision of the node before, else its end
            JsonElement at = kind != 1 ? progress.actions.get(progress.actions.size() - 1).getAsJsonObject().get("displayTime")
                    : reached == 0 ? approval.get("createTime") : progress.decided[reached - 1].get("displayTime");
            message.add("createTime", at);
            message.add("displayCreateTime", at);
            messages.add(0, message);
        }
        messages.sort(Comparator.comparing(message -> String.valueOf(BackendServer.text(message.get("createTime")))));
        return messages;
    }

    private static int unread(List<JsonObject> approvals, String user) {
        int count = 0;
        for (JsonObject approval : approvals) {
            count += holds(approval.get("readUserIds"), user) ? 0 : 1;
        }
        return count;
    }

    /**
     * Keeps an approver's agree or refusal (updateStatusApprove) or the creator's recall on the approval the request
     * names, when the approval waits for them; answers the approval.
     */
    private JsonElement act(Call call, String key, String viewer) {
        JsonObject approval = store.find(BackendServer.text(call.fields.get("approveId")));
        if (approval == null || !approval.has("approvers")) {
            throw new IllegalStateException("审批不存在");
        }
        String user = BackendServer.text(call.fields.get("updateBy"));
        user = user == null ? viewer : user;
        List<List<String>> nodes = nodes(approval);
        Progress progress = new Progress(approval, nodes);
        boolean recall = key.equals("public/recallApplyForApprove");
        int status = recall ? RECALLED : (int) number(call.fields.get("approveStatus"));
        if (!progress.running()) {
            throw new IllegalStateException("该审批已结束");
        }
        if (recall ? !String.valueOf(user).equals(creator(approval)) : !nodes.get(progress.node).contains(user)
                || status != AGREED && status != REFUSED) {
            throw new IllegalStateException(recall ? "只有发起人可以撤销" : "当前不是你审批");
        }
        JsonObject action = new JsonObject();
        action.addProperty("userId", user);
        action.addProperty("approveStatus", status);
        action.addProperty("approveNode", progress.node + 1);
        for (String field : new String[]{"approveContent", "imagesInfo", "accessorysInfo"}) {
            if (call.fields.has(field) && !call.fields.get(field).isJsonNull()) {
                action.add(field, call.fields.get(field).deepCopy());
            }
        }
        action.addProperty("displayTime", now());
        if (!approval.has("approveActions")) {
            approval.add("approveActions", new JsonArray());
        }
        approval.getAsJsonArray("approveActions").add(action);
        return approval;
    }

    /**
     * Where the actions have brought an approval: the node waiting (0-based; the node that refused, or the last
     * one once all agreed), the status, and per node the action that decided it.
     */
    private static final class Progress {
        int node;
        int status = WAITING;
        final JsonObject[] decided;
        final JsonArray actions;

        Progress(JsonObject approval, List<List<String>> nodes) {
            decided = new JsonObject[nodes.size()];
            actions = approval.has("approveActions") ? approval.getAsJsonArray("approveActions") : new JsonArray();
            for (JsonElement element : actions) {
                JsonObject action = element.getAsJsonObject();
                status = action.get("approveStatus").getAsInt();
                if (status == RECALLED || node == decided.length) {
                    break;
                }
                decided[node] = action;
                if (status == REFUSED) {
                    break;
                }
                node++;
                status = node == nodes.size() ? AGREED : UNDER_WAY;
                if (status == AGREED) {
                    node--;
                    break;
                }
            }
        }

        boolean running() {
            return (status == WAITING || status == UNDER_WAY) && node < decided.length;
        }

        boolean actedBy(String user) {
            for (JsonElement action : actions) {
                if (String.valueOf(user).equals(action.getAsJsonObject().get("userId").getAsString())
                        && action.getAsJsonObject().get("approveStatus").getAsInt() != RECALLED) {
                    return true;
                }
            }
            return false;
        }
    }

    private static List<List<String>> nodes(JsonObject approval) {
        List<List<String>> nodes = new ArrayList<>();
        String approvers = BackendServer.text(approval.get("approvers"));
        for (String node : approvers == null ? new String[0] : approvers.split("\\|")) {
            List<String> ids = new ArrayList<>();
            for (String id : node.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            if (!ids.isEmpty()) {
                nodes.add(ids);
            }
        }
        return nodes;
    }

    /**
     * Adds to the approval (a copy) its status, node, names, status text, flow, recipients, the user's buttons and,
     * for a crm approval, its synopsis: its amount and customer.
     */
    private void approval(JsonObject approval, String viewer) {
        List<List<String>> nodes = nodes(approval);
        Progress progress = new Progress(approval, nodes);
        String creator = creator(approval);
        boolean waitsForViewer = progress.running() && nodes.get(progress.node).contains(viewer);
        approval.addProperty("approveStatus", progress.status);
        approval.addProperty("approveNode", progress.node + 1);
        approval.add("approveId", approval.get("id"));
        approval.add("approveTypeId", approval.get("approveType"));
        fill(approval, "createName", name(creator));
        fill(approval, "createHeadUrl", head(creator));
        fill(approval, "userHeadUrl", head(creator));
        approval.add("displayTime", approval.get("createTime"));
        approval.addProperty("showButton", waitsForViewer ? 1 : 0);
        approval.addProperty("displayStatus", statusText(progress, nodes));
        JsonArray buttons = new JsonArray();
        buttons.add(7001);
        if (progress.running() && String.valueOf(viewer).equals(creator)) {
            buttons.add(7002);
        }
        if (waitsForViewer) {
            buttons.add(7003);
        }
        approval.add("buttons", buttons);
        for (String[] amount : CRM_AMOUNTS) {
            if (approval.has(amount[0]) && !approval.has("approveSynopsis")) {
                // the customer's name as kept now, else as sent
                JsonObject customer = store.find(BackendServer.text(approval.get("customerId")));
                String customerName = BackendServer.text((customer != null && customer.has("customerName")
                        ? customer : approval).get("customerName"));
                JsonArray synopsis = new JsonArray();
                synopsis.add(amount[1] + ":" + BackendServer.text(approval.get(amount[0])));
                synopsis.add("关联客户:" + (customerName == null ? "" : customerName));
                approval.add("approveSynopsis", synopsis);
            }
        }
        if (!approval.has("recipientsInfo") && approval.get("recipients") != null && approval.get("recipients").isJsonArray()) {
            JsonArray recipients = new JsonArray();
            for (JsonElement id : approval.getAsJsonArray("recipients")) {
                recipients.add(person(id.getAsString()));
            }
            approval.add("recipientsInfo", recipients);
        }

        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject record : store.list("/", true)) {
            if (record.has("commentContent") && same(approval, record, "approveId")) {
                comments.add(0, record);
            }
        }
        JsonArray flow = new JsonArray();
        JsonObject start = person(creator);
        start.addProperty("approveNode", 0);
        start.addProperty("approveStatus", AGREED);
        start.addProperty("approveBehavior", "发起申请");
        start.add("displayTime", approval.get("createTime"));
        flow.add(node(0, Collections.singletonList(start), comments, nodes));
        for (int k = 0; k < nodes.size(); k++) {
            List<JsonObject> approvers = new ArrayList<>();
            JsonObject decided = progress.decided[k];
            for (String id : nodes.get(k)) {
                JsonObject approver = person(id);
                approver.addProperty("approveNode", k + 1);
                int status = k < progress.node || k == progress.node && !progress.running() ? SKIPPED : 0;
                status = k == progress.node && progress.running() ? WAITING : status;
                if (decided != null && id.equals(decided.get("userId").getAsString())) {
                    for (Map.Entry<String, JsonElement> field : decided.entrySet()) {
                        approver.add(field.getKey(), field.getValue());
                    }
                    approver.add("userId", Store.value(id));
                    status = decided.get("approveStatus").getAsInt();
                    approvers.add(0, approver);
                } else {
                    status = k == progress.node && progress.status == RECALLED ? RECALLED : status;
                    approvers.add(approver);
                }
                approver.addProperty("approveStatus", status);
                approver.addProperty("approveBehavior", status == AGREED ? "已同意" : status == REFUSED ? "已拒绝"
                        : status == RECALLED ? "已撤销" : status == SKIPPED ? "无需审批" : "");
            }
            flow.add(node(k + 1, approvers, comments, nodes));
        }
        approval.add("flowAndComment", flow);
    }

    private String statusText(Progress progress, List<List<String>> nodes) {
        return progress.status == AGREED ? "审批通过" : progress.status == REFUSED ? "审批拒绝"
                : progress.status == RECALLED ? "已撤销" : nodes.isEmpty() ? "" : waiting(nodes.get(progress.node));
    }

    private String waiting(List<String> node) {
        return "等待" + name(node.get(0)) + (node.size() > 1 ? "等" + node.size() + "人" : "") + "审批";
    }

    /**
     * One entry of an approval's flow: its approvers and the comments of those whose first node it is (the others'
     * under node 0).
     */
    private JsonObject node(int node, List<JsonObject> approvers, List<JsonObject> comments, List<List<String>> nodes) {
        JsonObject entry = new JsonObject();
        entry.addProperty("node", node);
        JsonArray flowVos = new JsonArray();
        for (JsonObject approver : approvers) {
            flowVos.add(approver);
        }
        entry.add("approveFlowVos", flowVos);
        JsonArray commentVos = new JsonArray();
        for (JsonObject comment : comments) {
            String author = BackendServer.text(comment.get("createBy"));
            author = author == null ? creator(comment) : author;
            int at = 0;
            for (int k = nodes.size() - 1; k >= 0; k--) {
                at = nodes.get(k).contains(author) ? k + 1 : at;
            }
            if (at == node) {
                JsonObject vo = comment.deepCopy();
                vo.add("commentId", comment.get("id"));
                vo.addProperty("createBy", author);
                vo.addProperty("commentUserName", name(author));
                vo.addProperty("commentUserHeadUrl", head(author));
                vo.addProperty("approveNode", node);
                vo.addProperty("displayTime", time(comment.get("createTime")));
                commentVos.add(vo);
            }
        }
        entry.add("approveCommentVOS", commentVos);
        entry.add("approveCareVOS", new JsonArray());
        return entry;
    }

    // ---- other records

    /**
     * A folder's rights for the user: all for its creator, else the highest of the permissionList entries that name
     * the user or the user's department, of the folder or else of the nearest folder above it (pid) that has them.
     */
    private void folder(JsonObject folder, String viewer) {
        String[] names = {"isEdit", "isPreview", "isDownload"};
        int[] rights = new int[names.length];
        Arrays.fill(rights, String.valueOf(viewer).equals(creator(folder)) ? 1 : 0);
        JsonObject from = folder;
        for (int depth = 0; from != null && !from.has("permissionList") && depth < 100; depth++) {
            from = store.find(BackendServer.text(from.get("pid")));
        }
        for (JsonElement element : from == null ? new JsonArray() : from.getAsJsonArray("permissionList")) {
            JsonObject permission = element.getAsJsonObject();
            String user = BackendServer.text(permission.get("userId"));
            String dept = BackendServer.text(permission.get("deptId"));
            if (user != null && user.equals(viewer) || dept != null && dept.equals(department(viewer))) {
                for (int i = 0; i < names.length; i++) {
                    rights[i] = Math.max(rights[i], (int) number(permission.get(names[i])));
                }
            }
        }
        for (int i = 0; i < names.length; i++) {
            folder.addProperty(names[i], rights[i]);
        }
        fill(folder, "userName", name(creator(folder)));
    }

    /**
     * A plan node's status: 2 once marked finished, else 3 before its start, 4 after its end, 1 between.
     */
    private static String nodeStatus(JsonObject node) {
        if ("2".equals(BackendServer.text(node.get("nodeStatus")))) {
            return "2";
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        String start = BackendServer.text(node.get("startTime"));
        String end = BackendServer.text(node.get("endTime"));
        return start != null && now.compareTo(start) < 0 ? "3" : end != null && now.compareTo(end) > 0 ? "4" : "1";
    }

    /**
     * The kept records that name the record by the field and hold the other, oldest first.
     */
    private List<JsonObject> parts(JsonObject record, String by, String holds) {
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject part : store.list("/", true)) {
            if (part.has(holds) && same(record, part, by)) {
                parts.add(0, part);
            }
        }
        return parts;
    }

    /**
     * The plans the plan forms made (insertWork, insertMarket: each sends its planType) that the plan list asks for,
     * each with its id as planId; not the nodes, relations, schedules and reports kept beside them under plan/.
     */
    private List<JsonObject> plans(Call call, String folder, List<String> params) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject kept : store.scoped(store.list(folder, true), call, call.fields, params)) {
            if (kept.has("planType")) {
                JsonObject plan = kept.deepCopy();
                plan.add("planId", kept.get("id"));
                plans.add(plan);
            }
        }
        return plans;
    }

    /**
     * The reports of the report list (pageReport) that agree with the request as any list's records do (its team, its
     * reportTypeId), of the user's own: those they wrote (sendOrReceive 1, 我发出的), those that name them as a
     * receiver (2, 发给我的), else either; where it asks for read true or false, only those the user has read (opened,
     * or written) or not; by writers among senderIdList, whose name holds userName, written from the day of beginTime
     * to that of endTime.
     */
    private List<JsonObject> reports(Call call, String viewer) {
        JsonObject asked = call.fields.deepCopy();
        String read = BackendServer.text(asked.remove("read"));
        String tab = BackendServer.text(asked.remove("sendOrReceive"));
        String writerName = BackendServer.text(asked.remove("userName"));
        JsonElement writers = asked.remove("senderIdList");
        String from = Shapes.day(asked.remove("beginTime"));
        String to = Shapes.day(asked.remove("endTime"));
        // the filter screen's people, kept by the app alone
        asked.remove("list");
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject kept : store.scoped(store.list(call.route.resource, true), call, asked, call.route.params)) {
            if (!isReport(kept)) {
                continue;
            }
            String writer = creator(kept);
            boolean wrote = String.valueOf(viewer).equals(writer);
            boolean received = false;
            for (JsonElement receiver : receivers(kept)) {
                received |= receiver.isJsonObject() && holds(receiver.getAsJsonObject().get("receiverId"), viewer);
            }
            String day = Shapes.day(kept.get("createTime"));
            if (("1".equals(tab) ? wrote : "2".equals(tab) ? received : wrote || received)
                    && (read == null || read.equals(String.valueOf(readBy(kept, viewer))))
                    && (writers == null || !writers.isJsonArray() || holds(writers, writer))
                    && (writerName == null || name(writer).contains(writerName))
                    && (from == null || day != null && day.compareTo(from) >= 0)
                    && (to == null || day != null && day.compareTo(to) <= 0)) {
                reports.add(kept);
            }
        }
        return reports;
    }

    /**
     * Whether the user has read the report: its writer, or a receiver who has opened it.
     */
    private static boolean readBy(JsonObject report, String viewer) {
        return String.valueOf(viewer).equals(creator(report)) || holds(report.get("readUserIds"), viewer);
    }

    private static boolean isReport(JsonObject kept) {
        return kept.has("reportTypeId") && kept.has("receiverDTOList");
    }

    /**
     * The report's receivers (receiverDTOList), none where it holds no list.
     */
    private static JsonArray receivers(JsonObject report) {
        return report.get("receiverDTOList").isJsonArray() ? report.getAsJsonArray("receiverDTOList") : new JsonArray();
    }

    /**
     * The task reminders (queryMissionMessagePushData/{companyId}/{userId}/{page}/{size}): one for each mission of the
     * company that names the user as leader, executor or copy, newest first.
     */
    private JsonElement reminders(String folder, List<String> params) {
        String company = params.get(0);
        String user = params.get(1);
        List<JsonObject> reminders = new ArrayList<>();
        for (JsonObject mission : store.list(folder.substring(0, folder.length() - 1), false)) {
            String team = BackendServer.text(mission.get("teamId"));
            for (String[] role : MISSION_ROLES) {
                if ((team == null || team.equals(company)) && holds(mission.get(role[0]), user)) {
                    String creator = creator(mission);
                    JsonObject reminder = new JsonObject();
                    reminder.addProperty("id", mission.get("id").getAsString() + "-" + user);
                    reminder.addProperty("missionId", mission.get("id").getAsString());
                    reminder.add("createBy", Store.value(creator == null ? "0" : creator));
                    reminder.addProperty("createName", name(creator));
                    reminder.add("receivedBy", Store.value(user));
                    reminder.addProperty("receivedName", name(user));
                    reminder.add("companyId", Store.value(company));
                    reminder.addProperty("content", name(creator) + "创建了任务「" + BackendServer.text(mission.get("missionName"))
                            + "」，你是" + role[1]);
                    reminder.add("createTime", mission.get("remindTime"));
                    reminder.addProperty("isDispose", 0);
                    reminders.add(reminder);
                    break;
                }
            }
        }
        JsonObject asked = new JsonObject();
        if (params.size() > 3) {
            asked.add("page", Store.value(params.get(2)));
            asked.add("pageSize", Store.value(params.get(3)));
        }
        return Store.page(reminders, asked);
    }

    /**
     * The circle: every moment (recommendType 0), those of the user's team (2) or of the authors the user follows (1
     * and 3), with the search words when asked; or one user's moments with that user (queryCircleList).
     */
    private JsonElement moments(Call call, String key, String folder, String viewer) {
        // the user whose moments are asked for; -1 asks for the user's own album
        String user = BackendServer.text(call.fields.get("userId"));
        user = user == null || number(call.fields.get("userId")) < 0 ? viewer : user;
        int type = (int) number(call.fields.get("recommendType"));
        Set<String> followed = new HashSet<>();
        for (JsonObject relation : store.list(folder + "circleRelation", false)) {
            if (user.equals(creator(relation))) {
                followed.add(BackendServer.text(relation.get("toUserId")));
            }
        }
        boolean own = key.equals("circle/queryCircleList");
        String words = BackendServer.text(call.fields.get("keyword"));
        List<JsonObject> moments = new ArrayList<>();
        for (JsonObject moment : store.list(folder + "dynamicState", false)) {
            String author = creator(moment);
            boolean found = words == null || String.valueOf(BackendServer.text(moment.get("circleContent"))).contains(words);
            if (found && (own ? user.equals(author) : type == 2
                    ? String.valueOf(call.header("teamId")).equals(BackendServer.text(moment.get("teamId")))
                    : type == 0 || type < 0 || followed.contains(author))) {
                moments.add(moment);
            }
        }
        JsonObject page = Store.page(moments, call.fields);
        if (own) {
            JsonObject data = new JsonObject();
            data.add("toUserId", Store.value(user));
            data.addProperty("toUserName", name(user));
            data.addProperty("toUserHead", head(user));
            data.add("teamId", moments.isEmpty() ? null : moments.get(0).get("teamId"));
            data.add("tblCircleVOS", page.get("list"));
            page.add("data", data);
        }
        return page;
    }

    /**
     * The working madman of a period: the first of the company's work-time ranking (the records beside the endpoint
     * that workingMadmanOrder lists) within the period, by work time; null when none is kept.
     */
    private JsonElement madman(Call call, String folder) {
        JsonObject asked = new JsonObject();
        for (String field : new String[]{"companyId", "startTime", "endTime"}) {
            if (call.fields.has(field)) {
                asked.add(field, call.fields.get(field));
            }
        }
        JsonObject first = null;
        for (JsonObject rank : Store.filter(store.list(folder + "madmanOrder", false), asked, Collections.<String>emptyList())) {
            if (first == null || number(rank.get("workTime")) > number(first.get("workTime"))) {
                first = rank;
            }
        }
        if (first == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject madman = new JsonObject();
        madman.add("userId", first.get("userId"));
        madman.add("userName", first.get("userName"));
        madman.addProperty("userHeadUrl", head(BackendServer.text(first.get("userId"))));
        madman.add("workTime", new JsonPrimitive(BigDecimal.valueOf(number(first.get("workTime")))));
        return madman;
    }

    /**
     * The team's finance book of a period (getMarketData/{start}/{end}): per income and expenditure item the sum of
     * its amount field over the team's kept records (agreed, for approvals) whose createTime, when they have one,
     * falls in the period; finance the totals.
     */
    private JsonElement financeBook(List<String> params, String team) {
        String start = params.isEmpty() ? "" : params.get(0);
        String end = params.size() < 2 ? "9" : params.get(1) + "\uffff";
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.list("/", true)) {
            // the crm service's times are written with slashes
            String time = BackendServer.text(record.get("createTime"));
            time = time == null ? null : time.replace('/', '-');
            boolean agreed = !record.has("approvers") || new Progress(record, nodes(record)).status == AGREED;
            agreed &= team != null && team.equals(BackendServer.text(record.get("teamId")));
            if (agreed && (time == null || time.compareTo(start) >= 0 && time.compareTo(end) <= 0)) {
                records.add(record);
            }
        }
        JsonObject book = new JsonObject();
        BigDecimal income = sums(book, "incomeList", INCOME, records);
        BigDecimal expenditure = sums(book, "expenditureList", EXPENDITURE, records);
        JsonArray finance = new JsonArray();
        finance.add(item("0", "总收入", income));
        finance.add(item("0", "总支出", expenditure));
        finance.add(item("0", "结余", income.subtract(expenditure)));
        book.add("financeList", finance);
        return book;
    }

    private static BigDecimal sums(JsonObject book, String name, String[][] items, List<JsonObject> records) {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String[] kind : items) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject record : records) {
                if (kind.length < 4 || record.has(kind[3])) {
                    sum = sum.add(BigDecimal.valueOf(number(record.get(kind[2]))));
                }
            }
            list.add(item(kind[0], kind[1], sum));
            total = total.add(sum);
        }
        book.add(name, list);
        return total;
    }

    private static JsonObject item(String type, String title, BigDecimal value) {
        JsonObject item = new JsonObject();
        item.addProperty("itemType", Integer.parseInt(type));
        item.addProperty("isRunInHole", !type.equals("0"));
        item.addProperty("dataTitle", title);
        item.addProperty("dataUnit", "元");
        item.addProperty("dataValue", value.stripTrailingZeros().toPlainString());
        return item;
    }

    // ---- people and values

    /**
     * The person an id names as {userId, userName, userHeadUrl}: a signed-in user, or else a kept record of a person
     * with that userId (a member of a team).
     */
    private JsonObject person(String id) {
        JsonObject person = new JsonObject();
        person.add("userId", id == null ? JsonNull.INSTANCE : Store.value(id));
        JsonObject found = store.user(id);
        for (JsonObject record : found != null || id == null ? Collections.<JsonObject>emptyList() : store.list("/", true)) {
            found = found == null && id.equals(BackendServer.text(record.get("userId"))) && record.has("userName") ? record : found;
        }
        String name = found == null ? null : BackendServer.text(found.get("userName"));
        String logo = found == null ? null : BackendServer.text(found.get(found.has("userLogo") ? "userLogo" : "userHeadUrl"));
        person.addProperty("userName", name == null ? "" : name);
        person.addProperty("userHeadUrl", logo);
        return person;
    }

    private String name(String id) {
        return person(id).get("userName").getAsString();
    }

    private String head(String id) {
        return BackendServer.text(person(id).get("userHeadUrl"));
    }

    private String department(String id) {
        JsonObject user = store.user(id);
        return user == null ? null : BackendServer.text(user.get("organizationId"));
    }

    private static String creator(JsonObject record) {
        String by = BackendServer.text(record.get("createBy"));
        return by != null ? by : BackendServer.text(record.get("createUserId"));
    }

    /**
     * Whether the value (an id, a list of ids or a comma-separated text) holds the id.
     */
    private static boolean holds(JsonElement value, String id) {
        if (value == null || id == null || value.isJsonNull()) {
            return false;
        }
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (holds(item, id)) {
                    return true;
                }
            }
            return false;
        }
        return value.isJsonPrimitive() && Arrays.asList(value.getAsString().split(",")).contains(id);
    }

    /**
     * Whether the other record names the record by the field.
     */
    private static boolean same(JsonObject record, JsonObject other, String field) {
        return record.get("id").getAsString().equals(BackendServer.text(other.get(field)));
    }

    static void fill(JsonObject record, String field, String value) {
        if (!record.has(field) || record.get(field).isJsonNull()) {
            record.addProperty(field, value);
        }
    }

    private static void addOnce(JsonObject record, String field, String id) {
        if (!holds(record.get(field), id)) {
            if (!record.has(field)) {
                record.add(field, new JsonArray());
            }
            record.getAsJsonArray(field).add(id);
        }
    }

    private static double number(JsonElement value) {
        String text = BackendServer.text(value);
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(JsonElement value) {
        String text = BackendServer.text(value);
        return text != null && text.matches("\\d{10,}")
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(text))) : text;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
