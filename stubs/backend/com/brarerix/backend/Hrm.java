// Part of the stand-in for the app's JSON backend (see BackendServer): what the HR services work out from what they
// keep: the team's members on the roster, and the names and dates that their lists read beside what was sent.
package com.brarerix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The roster (roster/pageRoster) lists the team's members (Teams), joined and invited, each as the HR screens read a
 * member (member()), filtered by the request's fields and paged; one the roster keeps no employeeType for is full-time.
 * A leave, a promotion and a contract are kept with the member's userId only: their lists read the member's name,
 * picture, department and job beside them, a promotion's date as employeePositiveTime.
 */
final class Hrm {

    private static final String ROSTER = "/api-hrm-roster/hrm/roster";
    private static final String DIMISSIONS = ROSTER + "/dimission/manage/waitDismission";
    private static final String POSITIVES = ROSTER + "/positive/manage/waitPositive";
    private static final String CONTRACTS = ROSTER + "/contract";
    // RosterConstant.EmployeeTypeEnum.FULL_TIME
    private static final String FULL_TIME = "1";
    // what the lists of a leave, a promotion or a contract read of its member
    private static final String[] MEMBER_FIELDS = {"userName", "userPhone", "userHeadUrl", "departmentIdMaster",
            "departmentNameMaster", "employeeJob", "employeeHiredate"};

    private final Store store;

    Hrm(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals("roster/pageRoster");
    }

    /**
     * The roster of the team the request names (its teamId, else its header).
     */
    JsonElement answer(Call call) {
        String teamId = BackendServer.text(call.fields.get("teamId"));
        teamId = teamId == null ? call.header("teamId") : teamId;
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject person : Teams.people(store, teamId)) {
            JsonObject member = member(teamId, BackendServer.text(person.get("userId")));
            if (!member.has("employeeType")) {
                member.addProperty("employeeType", Integer.parseInt(FULL_TIME));
            }
            members.add(member);
        }
        return Store.page(Store.filter(members, call.fields, call.route.params), call.fields);
    }

    /**
     * The member of that id as the HR screens read one: the team's member (userId, userName, userPhone, userHeadUrl,
     * employeeJob, departmentIdMaster and departmentNameMaster, the entry time typed for them as employeeHiredate)
     * with what the roster keeps of them over it (the newest roster record of that userId), else the account.
     */
    JsonObject member(String teamId, String userId) {
        JsonObject member = new JsonObject();
        for (JsonObject person : Teams.people(store, teamId)) {
            if (userId != null && userId.equals(BackendServer.text(person.get("userId")))) {
                for (String field : new String[]{"userId", "userName", "userPhone", "userHeadUrl", "employeeJob",
                        "departmentIdMaster"}) {
                    member.add(field, person.get(field));
                }
                member.add("departmentNameMaster", person.get("departmentMasterName"));
                member.add("employeeHiredate", person.get("employeeEntryTime"));
            }
        }
        JsonObject kept = null;
        for (JsonObject record : store.list(ROSTER, false)) {
            if (kept == null && userId != null && userId.equals(BackendServer.text(record.get("userId")))) {
                kept = record;
            }
        }
        if (kept == null && member.size() == 0 && SignIn.USERS.equals(store.resourceOf(userId))) {
            kept = store.find(userId);
        }
        for (Map.Entry<String, JsonElement> field : kept == null ? new JsonObject().entrySet() : kept.entrySet()) {
            if (!field.getValue().isJsonNull()) {
                member.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return member;
    }

    /**
     * The record as the HR lists read it: a copy with what they read beside what was sent, or the record itself.
     */
    JsonObject shown(JsonObject record) {
        String id = BackendServer.text(record.get("id"));
        String resource = store.resourceOf(id);
        if (resource == null || store.find(id) != record) {
            return record;
        }
        JsonObject view = record.deepCopy();
        if (resource.equals(DIMISSIONS) || resource.equals(POSITIVES) || resource.equals(CONTRACTS)) {
            JsonObject member = member(store.teamOf(id), BackendServer.text(record.get("userId")));
            for (String field : MEMBER_FIELDS) {
                if (!record.has(field) && member.has(field)) {
                    view.add(field, member.get(field));
                }
            }
            if (resource.equals(POSITIVES)) {
                view.add("employeePositiveTime", record.get("positiveTime"));
            }
        } else {
            return record;
        }
        return view;
    }
}
