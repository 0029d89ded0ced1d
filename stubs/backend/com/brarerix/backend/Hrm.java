// Part of the stand-in for the app's JSON backend (see BackendServer): what the HR services work out from what they
// keep: the team's members on the roster.
package com.brarerix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The roster (roster/pageRoster) lists the team's members (Teams), joined and invited, each as the HR screens read a
 * member (member()), filtered by the request's fields and paged; one the roster keeps no employeeType for is full-time.
 */
final class Hrm {

    private static final String ROSTER = "/api-hrm-roster/hrm/roster";
    // RosterConstant.EmployeeTypeEnum.FULL_TIME
    private static final String FULL_TIME = "1";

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
}
