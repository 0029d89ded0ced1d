// Part of the stand-in for the app's JSON backend (see BackendServer): the statuses that records get from what is
// done to them, and the list tabs that ask for them.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keyed by the last two path segments, as Shapes. The filing statuses are the app's LawReportStatusEnum; a matter's
 * itemStatus the values its lists colour (1 waiting, 2 being handled, 8 concluded); a through-train message's
 * isFinish is 0 before its reply and 1 after; it keeps when it was made (createTime) and replied to (processTime).
 */
final class Statuses {

    // Statuses a record starts with where the request that makes it sends none: a filing waits for its approval
    // (6 待审批), a company's matter for its handling and its rating (evaluationStatus 0), a message for its reply,
    // made now (@now); a new hire's entry is the person's (userId, @id: the entry's own id until the person has an
    // account) in the team's own department (@team) until one is chosen; a resume is among the candidates
    // (dataStatus 0) until it is given up to the talent pool (1) or the recycle bin (2).
    private static final Map<String, String[]> MADE_WITH = new HashMap<>();
    // Statuses an action leaves on the record it names: an agreed filing waits for its inspection (0 待检查), a
    // refused one is refused (7 已拒绝), a post filing waits for its rating (2 未评价); a reply to a matter has it
    // handled, closing or completing it concludes it, the company's rating has it rated (1); a reply to a message
    // answers it now, by the replying user in their department (@by.: a field of the acting member, Teams.person);
    // a terminated contract is terminated (4 已终止).
    private static final Map<String, String[]> LEAVES = new HashMap<>();
    // Lists whose tabs ask for statuses under another field: the field asked, the field kept, then per value asked
    // the values kept (the approvals waiting and done; the government's waiting, handled and concluded matters and the
    // company's open and concluded ones, and those it has not rated and rated; the messages not answered and answered;
    // the resumes among the candidates, in the talent pool and in the recycle bin).
    private static final Map<String, String[]> TABS = new HashMap<>();
    // Lists that always ask for a status: the registered companies are the teams that are no government unit.
    private static final Map<String, String> ASKS = new HashMap<>();

    static {
        MADE_WITH.put("lawReport/saveReport", new String[]{"status=6"});
        for (String key : new String[]{"item/addEnterpriseItem", "item/addServiceSpecialistItem", "item/submitItem"}) {
            MADE_WITH.put(key, new String[]{"itemStatus=1", "itemStatusName=待处理", "evaluationStatus=0"});
        }
        MADE_WITH.put("throughTrain/matterInsert", new String[]{"isFinish=0", "createTime=@now"});
        MADE_WITH.put("manage/dealWithEntry", new String[]{"userId=@id", "departmentIdMaster=@team"});
        MADE_WITH.put("employResume/resumeDelivery", new String[]{"dataStatus=0"});
        MADE_WITH.put("employResume/save", new String[]{"dataStatus=0"});
        LEAVES.put("lawReport/agree", new String[]{"status=0"});
        LEAVES.put("lawReport/refuse", new String[]{"status=7"});
        LEAVES.put("lawReport/saveAfterReport", new String[]{"status=2"});
        LEAVES.put("item/comment", new String[]{"itemStatus=2", "itemStatusName=处理中"});
        for (String key : new String[]{"item/close", "item/complete", "item/confirmComplete", "item/overseeComplete"}) {
            LEAVES.put(key, new String[]{"itemStatus=8", "itemStatusName=已办结"});
        }
        LEAVES.put("item/evaluate", new String[]{"evaluationStatus=1"});
        LEAVES.put("throughTrain/matterReply", new String[]{"isFinish=1", "processTime=@now",
                "finishUserName=@by.userName", "finishOrgName=@by.departmentMasterName"});
        LEAVES.put("contract/terminateContract", new String[]{"contractStatus=4"});
        TABS.put("lawReport/queryApprovePage", new String[]{"type", "status", "0=6", "1=0,1,2,3,4,7"});
        TABS.put("item/pageItem", new String[]{"type", "itemStatus", "3=1", "4=2", "5=8", "6=1,2", "7=8"});
        TABS.put("item/pageItemEvaluation", new String[]{"evaluationStatus", "evaluationStatus", "0=0", "1=1"});
        TABS.put("throughTrain/queryMatterList", new String[]{"isFinish", "isFinish", "0=0", "1=1"});
        TABS.put("employResume/page", new String[]{"dataStatus", "dataStatus", "0=0", "1=1", "2=2"});
        ASKS.put("service-group/companyList", "teamType");
        ASKS.put("project/queryMyTeam", "teamType");
    }

    private Statuses() {
    }

    /**
     * Gives a record that the request made the statuses it starts with, where it has none of them.
     */
    static void made(Call call, JsonObject record) {
        for (String status : MADE_WITH.getOrDefault(call.route.key, new String[0])) {
            String field = status.substring(0, status.indexOf('='));
            if (!record.has(field) || record.get(field).isJsonNull()) {
                set(record, status.replace("@id", record.get("id").getAsString())
                        .replace("@team", String.valueOf(call.header("teamId"))).replace("@now", now()));
            }
        }
    }

    /**
     * Whether the action leaves statuses on the record it names.
     */
    static boolean changes(String key) {
        return LEAVES.containsKey(key);
    }

    /**
     * Gives the record the statuses that the action of the member (null: none of the team) leaves.
     */
    static void leave(String key, JsonObject record, JsonObject member) {
        for (String status : LEAVES.get(key)) {
            int by = status.indexOf("=@by.");
            if (by < 0) {
                set(record, status.replace("@now", now()));
            } else if (member != null && member.has(status.substring(by + 5))) {
                record.add(status.substring(0, by), member.get(status.substring(by + 5)));
            }
        }
    }

    /**
     * Turns a tab's field of the request into the statuses it asks for: {type: 6} into {itemStatus: [1, 2]}; adds the
     * status a list always asks for.
     */
    static void askTab(Call call) {
        if (ASKS.containsKey(call.route.key)) {
            JsonArray companies = new JsonArray();
            companies.add(0);
            call.fields.add(ASKS.get(call.route.key), companies);
        }
        String[] tab = TABS.get(call.route.key);
        JsonElement asked = tab == null ? null : call.fields.get(tab[0]);
        String value = BackendServer.text(asked);
        for (int i = 2; tab != null && value != null && i < tab.length; i++) {
            if (tab[i].startsWith(value + "=")) {
                JsonArray statuses = new JsonArray();
                for (String status : tab[i].substring(value.length() + 1).split(",")) {
                    statuses.add(Integer.parseInt(status));
                }
                call.fields.remove(tab[0]);
                call.fields.add(tab[1], statuses);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void set(JsonObject record, String status) {
        String value = status.substring(status.indexOf('=') + 1);
        if (value.matches("-?\\d+")) {
            record.addProperty(status.substring(0, status.indexOf('=')), Integer.parseInt(value));
        } else {
            record.addProperty(status.substring(0, status.indexOf('=')), value);
        }
    }
}
