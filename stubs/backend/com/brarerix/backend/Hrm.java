// Part of the stand-in for the app's JSON backend (see BackendServer): what the HR services (roster, recruitment,
// performance) work out from what they keep: the team's members on the roster, and the names, dates, statuses and
// counts that their lists read beside what was sent.
package com.brarerix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The roster (roster/pageRoster) lists the team's members (Teams), joined and invited, each as the HR screens read a
 * member (member()), filtered by the request's fields and paged; one the roster keeps no employeeType for is full-time.
 * A member's home page (roster/queryHomePageForApp/{userId}) is that member with the parts the page reads
 * (userBasicInfo, userWorkInfo, userPersonalInfo) taken from the same member.
 * A leave, a promotion and a contract are kept with the member's userId only: their lists read the member's name,
 * picture, department and job beside them, a promotion's date as employeePositiveTime. A contract's contractStatus is
 * 已终止 once it is terminated (Statuses), else worked out from its last day: 已到期 after it, 即将到期 within a month
 * of it, else 进行中; the contract tabs ask for one of them (待续签 for those about to expire and expired). An interview
 * arrangement keeps its rounds in list: its row reads the first round's date, times, format, round and interviewer,
 * and the name of its interviewStatus. A resume reads the name of its status (未处理 until one is set) and, as a
 * delivery record, its position's name (jobName) and salary range, the position's team and when it was sent (its
 * createTime); an assessment the number of people in its groups (assessGroupColl): the sum of their examineeNum.
 */
final class Hrm {

    private static final String ROSTER = "/api-hrm-roster/hrm/roster";
    private static final String DIMISSIONS = ROSTER + "/dimission/manage/waitDismission";
    private static final String POSITIVES = ROSTER + "/positive/manage/waitPositive";
    private static final String CONTRACTS = ROSTER + "/contract";
    private static final String ARRANGEMENTS = "/api-hrm-employ/v1/hrm/employArrange";
    private static final String RESUMES = "/api-hrm-employ/v1/hrm/employResume";
    private static final String ASSESSMENTS = "/api-hrm-perf/v1/hrm/perf/assess";
    private static final String ASSESS_GROUPS = "/api-hrm-perf/v1/hrm/perf/assessGroup";
    private static final String JOBS = "/api-hrm-employ/v1/hrm/employJob";
    // RosterConstant.EmployeeTypeEnum.FULL_TIME, HRMCode.UNTREATED
    private static final String FULL_TIME = "1";
    private static final String UNTREATED = "1";
    // RosterConstant.ContractStatusEnum: ONGOING, ABOUT_TO_EXPIRE, EXPIRED, TERMINATION
    private static final int ONGOING = 1;
    private static final int ABOUT_TO_EXPIRE = 2;
    private static final int EXPIRED = 3;
    private static final int TERMINATED = 4;
    // the parts of a member's home page (StaffInfoVONew), each read from the member
    private static final String[] PAGE_PARTS = {"userBasicInfo", "userWorkInfo", "userPersonalInfo"};
    // what the lists of a leave, a promotion or a contract read of its member
    private static final String[] MEMBER_FIELDS = {"userName", "userPhone", "userHeadUrl", "departmentIdMaster",
            "departmentNameMaster", "employeeJob", "employeeHiredate"};
    // an interview row's fields and the fields of its round they are read from (the format and round by name)
    private static final String[][] ROUND = {{"interviewDate", "interviewDate"},
            {"interviewStartTime", "interviewStartTime"}, {"interviewEndTime", "interviewEndTime"},
            {"interviewFormat", "interviewFormatName"}, {"interviewRound", "interviewRoundName"},
            {"interviewerId", "interviewerId"}};

    private final Store store;
    private final Reference reference;

    Hrm(Store store, Reference reference) {
        this.store = store;
        this.reference = reference;
    }

    boolean handles(String key) {
        return key.equals("roster/pageRoster") || key.equals("roster/queryHomePageForApp")
                || key.equals("contract/pageContract");
    }

    /**
     * The roster of the team the request names (its teamId, else its header); a member's home page; the contracts of
     * the tab asked for.
     */
    JsonElement answer(Call call) {
        if (call.route.key.equals("contract/pageContract")) {
            return contracts(call);
        }
        String teamId = BackendServer.text(call.fields.get("teamId"));
        teamId = teamId == null ? call.header("teamId") : teamId;
        if (call.route.key.equals("roster/queryHomePageForApp")) {
            JsonObject page = rostered(member(teamId, call.route.params.isEmpty() ? null : call.route.params.get(0)));
            JsonObject member = page.deepCopy();
            for (String part : PAGE_PARTS) {
                if (!page.has(part)) {
                    page.add(part, member);
                }
            }
            return page;
        }
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject person : Teams.people(store, teamId)) {
            members.add(rostered(member(person, BackendServer.text(person.get("userId")))));
        }
        return Store.page(Store.filter(members, call.fields, call.route.params), call.fields);
    }

    /**
     * The member as the roster shows them: full-time where the roster keeps no employeeType for them.
     */
    private static JsonObject rostered(JsonObject member) {
        if (!member.has("employeeType")) {
            member.addProperty("employeeType", Integer.parseInt(FULL_TIME));
        }
        return member;
    }

    /**
     * The contracts that the request asks for, as their list shows them, of the tab's contractStatus (待续签 also
     * lists the expired ones).
     */
    private JsonElement contracts(Call call) {
        JsonObject fields = call.fields.deepCopy();
        String asked = BackendServer.text(fields.remove("contractStatus"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : store.scoped(store.list(CONTRACTS, false), call, fields, call.route.params)) {
            JsonObject row = shown(record);
            int status = row.get("contractStatus").getAsInt();
            if (asked == null || asked.equals("0") || asked.equals(String.valueOf(status))
                    || asked.equals(String.valueOf(ABOUT_TO_EXPIRE)) && status == EXPIRED) {
                rows.add(row);
            }
        }
        return Store.page(rows, call.fields);
    }

    /**
     * The member of that id as the HR screens read one: the team's member (userId, userName, userPhone, userHeadUrl,
     * employeeJob, departmentIdMaster and departmentNameMaster, the entry time typed for them as employeeHiredate)
     * with what the roster keeps of them over it (the newest roster record of that userId), else the account.
     */
    JsonObject member(String teamId, String userId) {
        return member(Teams.person(store, teamId, userId), userId);
    }

    /**
     * As member(teamId, userId), for the team's member of that id found among its people (person), or null.
     */
    private JsonObject member(JsonObject person, String userId) {
        JsonObject member = new JsonObject();
        if (person != null) {
            for (String field : new String[]{"userId", "userName", "userPhone", "userHeadUrl", "employeeJob",
                    "departmentIdMaster"}) {
                member.add(field, person.get(field));
            }
            member.add("departmentNameMaster", person.get("departmentMasterName"));
            member.add("employeeHiredate", person.get("employeeEntryTime"));
        }
        JsonObject kept = null;
        for (JsonObject record : store.list(ROSTER, false)) {
            if (kept == null && userId != null && userId.equals(BackendServer.text(record.get("userId")))) {
                kept = record;
            }
        }
        if (kept == null && member.size() == 0) {
            kept = store.user(userId);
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
            if (resource.equals(CONTRACTS)) {
                view.addProperty("contractStatus", contractStatus(record));
            }
        } else if (resource.equals(ARRANGEMENTS)) {
            JsonElement rounds = record.get("list");
            if (rounds != null && rounds.isJsonArray() && rounds.getAsJsonArray().size() > 0) {
                JsonObject round = rounds.getAsJsonArray().get(0).getAsJsonObject();
                for (String[] field : ROUND) {
                    if (!record.has(field[0])) {
                        view.add(field[0], round.get(field[1]));
                    }
                }
            }
            view.add("interviewStatusName",
                    reference.hrmStatus("interview", BackendServer.text(record.get("interviewStatus"))));
        } else if (resource.equals(RESUMES) || resource.startsWith(RESUMES + "/")) {
            String status = BackendServer.text(record.get("status"));
            view.add("statusName", reference.hrmStatus("resume", status == null ? UNTREATED : status));
            String jobId = BackendServer.text(record.get("jobId"));
            JsonObject job = JOBS.equals(store.resourceOf(jobId)) ? store.find(jobId) : new JsonObject();
            String teamId = BackendServer.text(record.get("companyId"));
            teamId = teamId == null ? BackendServer.text(job.get("companyId")) : teamId;
            JsonObject team = Teams.TEAMS.equals(store.resourceOf(teamId)) ? store.find(teamId) : new JsonObject();
            String[][] joined = {{"jobName", "name"}, {"salaryRange", "wageScopeName"}};
            for (String[] field : joined) {
                if (!record.has(field[0]) && job.has(field[1])) {
                    view.add(field[0], job.get(field[1]));
                }
            }
            for (String field : new String[]{"teamName", "teamLogo"}) {
                if (!record.has(field) && team.has(field)) {
                    view.add(field, team.get(field));
                }
            }
            if (!record.has("sendTime") && record.has("createTime")) {
                view.add("sendTime", record.get("createTime"));
            }
        } else if (resource.equals(ASSESSMENTS)) {
            int people = 0;
            for (String groupId : Teams.texts(record.get("assessGroupColl"))) {
                JsonObject group = store.find(groupId);
                if (group != null && ASSESS_GROUPS.equals(store.resourceOf(groupId)) && group.has("examineeNum")) {
                    people += group.get("examineeNum").getAsInt();
                }
            }
            view.addProperty("assessNum", people);
        } else {
            return record;
        }
        return view;
    }

    /**
     * 已终止 once terminated, else 已到期, 即将到期 or 进行中 by the contract's last day (yyyy-MM-dd HH:mm:ss text).
     */
    private static int contractStatus(JsonObject contract) {
        if (String.valueOf(TERMINATED).equals(BackendServer.text(contract.get("contractStatus")))) {
            return TERMINATED;
        }
        String end = BackendServer.text(contract.get("contractEndTime"));
        if (end == null) {
            return ONGOING;
        }
        String last = end.substring(0, Math.min(end.length(), 10));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MONTH, 1);
        if (last.compareTo(day.format(new Date())) < 0) {
            return EXPIRED;
        }
        return last.compareTo(day.format(soon.getTime())) <= 0 ? ABOUT_TO_EXPIRE : ONGOING;
    }
}
