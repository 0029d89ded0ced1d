// Part of the stand-in for the app's JSON backend (see BackendServer): teams and their people: who belongs to a team
// and where in its organisation, the applications and invitations that change that, the organisation trees the
// charts and pickers read, related teams, business cards, group chats' members and the users who keep a group in
// their address book, friend requests and the friends they make, a user's recommendation switches and the counts of
// the user's teams, friends, groups, customers and companies.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A team is a record of TEAMS (team/create keeps it with the creator as its master admin); a department one of DEPTS
 * (dept/create: teamId, deptName, pid, "0" for the top); a member one of STAFF: teamId, userId, masterDeptId,
 * employeeJob and joinResult 1. The creator is the first member, in the team itself (masterDeptId the team's id).
 * teamJoin/invite adds the person it names (userName, userPhone) as a member waiting (joinResult 0), who shows in the
 * organisation at once and lists the team as theirs once they accept (teamJoin/invite/agree/{id}) the invitation
 * their phone's inviteList shows. teamJoin/apply keeps an application (joinResult 0) that the team's applyList
 * shows until apply/agree makes the applicant a member (1) or reject refuses it (2). A member's name, phone and
 * picture are their own record's (the user's, or the account of their phone), the ones typed for them first.
 */
final class Teams {

    static final String TEAMS = "/api-sso/api/team";
    private static final String STAFF = "/api-sso/api/user/teamUser";
    private static final String DEPTS = "/api-sso/api/dept";
    private static final String APPLIES = "/api-sso/api/teamJoin/apply";
    private static final String RELATES = "/api-sso/api/team/relate";
    private static final String CARDS = "/api-sso/v1/card";
    private static final String CARD_CASES = "/api-sso/v1/card/cardCase";
    private static final String GROUPS = "/api-im/api/im/group";
    private static final String GROUP_MEMBERS = "/api-im/api/im/group/groupMember";
    // kept on a group: the users who keep it in their address book
    private static final String SAVED_BY = "addressBookUserIds";
    // a user's friends as the friend list reads them (createBy the user, to... the friend)
    private static final String FRIENDS = "/api-social/social/tblfriends";
    // kept beside the friends, not among them: the friend list does not list a user's switches or friend requests
    private static final String SWITCHES = "/api-social/social/friendRecommendState";
    private static final String FRIEND_REQUESTS = "/api-social/social/friendsRequest";
    private static final String CUSTOMERS = "/api-crm-customer/v1/crm/customer";
    // the fields a card shows that its owner may make public (0 company, 1 job, 2 phone, 4 address), all at first
    private static final String CARD_PUBLIC = "[0,1,2,4,]";

    private final Store store;

    Teams(Store store) {
        this.store = store;
    }

    boolean handles(Call call) {
        String key = call.route.key;
        if (key.startsWith("group/") && !call.path.contains("/im/group/")) {
            // the problem groups of api-wes are not chats
            return false;
        }
        return key.matches("team/(create|addTeam|quit|queryTeamInfo|applyList)|organization/(queryMyTeam"
                + "|querySingleTeamTree|querySingleTeamDeptTree|querySingleTeamDeptTreeAndOutOfAuthority"
                + "|queryCrossTeamTree)"
                + "|teamJoin/(invite|apply|reject)|user/(inviteList|applyList)|(invite|apply)/agree"
                + "|dept/(delete|queryInfo|queryUserList|queryUserPage)|part/queryTeamOrg(Emp)?Tree(ByOrganizationId)?"
                + "|relate/list"
                + "|card/(queryMyCardList|queryCardMessageAndByUserId|updateMyNewCardCaseData|queryMyCardCase"
                + "|queryMyNewCardCase)|group/(queryGroupById|queryGroupMemberByGroupId|updateGroupAddressBookStatus"
                + "|updateAddressBookStatus|listMySaveAddressBookGroup)"
                + "|tblfriends/(updateFriendRecommendState|save|friendsRequestList|acceptFriendRequest)"
                + "|globalSearch/userData")
                || call.path.contains("/singleTeamPlug/") && key.matches("(deptAndMember|dept)/simple");
    }

    JsonElement answer(Call call, char shape) {
        String key = call.route.key;
        String userId = call.header("userId");
        List<String> params = call.route.params;
        String param = params.isEmpty() ? null : params.get(0);
        switch (key) {
            case "team/create":
            case "team/addTeam":
                JsonObject team = store.add(TEAMS, BackendServer.record(call.fields), null, "team", userId);
                team.addProperty("masterAdminUserId", userId);
                JsonObject owner = new JsonObject();
                owner.add("teamId", team.get("id"));
                owner.addProperty("userId", userId);
                owner.add("masterDeptId", team.get("id"));
                join(owner);
                return shape == 'S' ? new JsonPrimitive(id(team)) : team;
            case "team/quit":
                JsonObject quitting = member(param, userId);
                if (quitting != null) {
                    store.remove(id(quitting));
                }
                return JsonNull.INSTANCE;
            case "team/queryTeamInfo":
                JsonObject info = new JsonObject();
                info.add("teamInfo", team(param));
                JsonObject mine = member(param, userId);
                info.add("teamUserBaseInfoVO", mine == null ? JsonNull.INSTANCE : place(mine));
                return info;
            case "organization/queryMyTeam":
                JsonArray teams = new JsonArray();
                for (JsonObject t : joined(store, userId)) {
                    teams.add(teamOfMember(t, userId));
                }
                return teams;
            case "teamJoin/invite":
                JsonObject invited = BackendServer.record(call.fields);
                invited.addProperty("inviteUserId", userId);
                invited.addProperty("joinResult", 0);
                return store.add(STAFF, invited, null, "teamUser", userId);
            case "user/inviteList":
                return Store.page(invitations(userId), call.fields).get("records");
            case "invite/agree":
                JsonObject invitation = find(STAFF, param);
                if (invitation != null) {
                    invitation.addProperty("userId", userId);
                    invitation.addProperty("joinResult", 1);
                }
                return JsonNull.INSTANCE;
            case "teamJoin/apply":
                JsonObject application = BackendServer.record(call.fields);
                application.addProperty("userId", userId);
                application.addProperty("joinResult", 0);
                return store.add(APPLIES, application, null, "apply", userId);
            case "apply/agree":
                return agree(call.fields);
            case "teamJoin/reject":
                String refusedId = BackendServer.text(call.fields.get("id"));
                JsonObject refused = find(APPLIES, refusedId) != null ? find(APPLIES, refusedId) : find(STAFF, refusedId);
                if (refused != null) {
                    refused.addProperty("joinResult", 2);
                    refused.add("reason", call.fields.get("reason"));
                }
                return JsonNull.INSTANCE;
            case "team/applyList":
                return applications(call.fields);
            case "user/applyList":
                List<JsonObject> applied = new ArrayList<>();
                for (JsonObject a : store.list(APPLIES, false)) {
                    if (same(a, "userId", userId)) {
                        applied.add(withTeam(a));
                    }
                }
                return Store.page(applied, call.fields).get("records");
            case "dept/delete":
                for (JsonObject dept : depts(param)) {
                    if (params.contains(id(dept)) || under(dept, params.get(params.size() - 1), param)) {
                        store.remove(id(dept));
                    }
                }
                return JsonNull.INSTANCE;
            case "dept/queryInfo":
                return deptDetail(param, params.get(params.size() - 1));
            case "dept/queryUserList":
                return people(param, params.size() > 1 && !params.get(1).equals("0") ? params.get(1) : param);
            case "dept/queryUserPage":
                // the same people, asked for by the body's teamId and deptId ("0" the team itself), as a page
                String pageTeam = BackendServer.text(call.fields.get("teamId"));
                String pageDept = BackendServer.text(call.fields.get("deptId"));
                pageDept = pageDept == null || pageDept.equals("0") ? pageTeam : pageDept;
                List<JsonObject> paged = new ArrayList<>();
                for (JsonElement person : people(pageTeam, pageDept)) {
                    paged.add(person.getAsJsonObject());
                }
                return Store.page(paged, call.fields);
            case "part/queryTeamOrgEmpTree":
            case "part/queryTeamOrgTree":
                JsonArray trees = new JsonArray();
                JsonElement teamIds = call.fields.get("teamIds");
                for (JsonElement t : teamIds != null && teamIds.isJsonArray() ? teamIds.getAsJsonArray()
                        : new JsonArray()) {
                    if (team(t.getAsString()) != null) {
                        trees.add(node(t.getAsString(), t.getAsString(), key.contains("Emp"), userId));
                    }
                }
                return trees;
            case "part/queryTeamOrgEmpTreeByOrganizationId":
                String org = BackendServer.text(call.fields.get("organizationId"));
                JsonArray subtree = new JsonArray();
                if (teamOf(org) != null) {
                    subtree.add(node(teamOf(org), org, true, userId));
                }
                return subtree;
            case "deptAndMember/simple":
            case "dept/simple":
                return teamOf(param) == null ? JsonNull.INSTANCE
                        : node(teamOf(param), param, key.startsWith("deptAndMember"), userId);
            case "organization/querySingleTeamTree":
            case "organization/querySingleTeamDeptTree":
            case "organization/querySingleTeamDeptTreeAndOutOfAuthority":
                JsonArray beans = new JsonArray();
                if (team(param) != null) {
                    beans.add(bean(node(param, param, !key.endsWith("DeptTree"), userId), true));
                }
                return beans;
            case "organization/queryCrossTeamTree":
                // the trees of the teams the user has joined (their departments and members), then those of the
                // other teams that the organization service keeps for the user's team
                JsonArray crossTrees = new JsonArray();
                for (JsonObject t : joined(store, userId)) {
                    crossTrees.add(bean(node(id(t), id(t), true, userId), true));
                }
                for (JsonObject kept : store.scoped(store.list(call.route.resource, true), call, call.fields, params)) {
                    crossTrees.add(kept);
                }
                return crossTrees;
            case "relate/list":
                return relations(call.fields, call.header("teamId"));
            case "card/queryMyCardList":
                JsonArray cards = new JsonArray();
                cards.add(card(param == null ? userId : param));
                return cards;
            case "card/queryCardMessageAndByUserId":
                if (find(SignIn.USERS, BackendServer.text(call.fields.get("userId"))) == null) {
                    return JsonNull.INSTANCE;
                }
                JsonObject shown = card(BackendServer.text(call.fields.get("userId"))).deepCopy();
                String viewer = BackendServer.text(call.fields.get("smId"));
                JsonObject held = cardCase(viewer, BackendServer.text(shown.get("userId")));
                shown.addProperty("isMyCardData", held != null && same(held, "isReceive", "1") ? 1 : 0);
                return shown;
            case "card/updateMyNewCardCaseData":
                return accept(call.fields, userId);
            case "card/queryMyCardCase":
            case "card/queryMyNewCardCase":
                List<JsonObject> holding = new ArrayList<>();
                for (JsonObject c : store.list(CARD_CASES, false)) {
                    if (userId != null && userId.equals(holder(c))
                            && same(c, "isReceive", "1") == key.endsWith("MyCardCase")) {
                        holding.add(c);
                    }
                }
                return array(holding);
            case "group/queryGroupById":
                JsonObject group = group(param);
                if (group == null) {
                    return JsonNull.INSTANCE;
                }
                JsonObject seen = group.deepCopy();
                List<String> in = groupMembers(group);
                seen.addProperty("memberNum", in.size());
                seen.addProperty("currentMemberIsExistGroup", in.contains(userId) ? 1 : 0);
                seen.addProperty("currentMemberRole", same(group, "createUserId", userId) ? 1 : 0);
                seen.addProperty("currentMemberIsSaveAddressBook", savedBy(group).contains(userId) ? 1 : 0);
                return seen;
            case "group/queryGroupMemberByGroupId":
                return groupMemberList(group(param));
            case "group/updateGroupAddressBookStatus":
            case "group/updateAddressBookStatus":
                // {groupId}/{1 or 0}: the user keeps the group in their address book, or no longer
                JsonObject saving = group(param);
                if (saving != null) {
                    JsonArray savers = new JsonArray();
                    for (String saver : savedBy(saving)) {
                        if (!saver.equals(userId)) {
                            savers.add(saver);
                        }
                    }
                    if (params.size() > 1 && params.get(1).equals("1")) {
                        savers.add(userId);
                    }
                    saving.add(SAVED_BY, savers);
                }
                return JsonNull.INSTANCE;
            case "group/listMySaveAddressBookGroup":
                // the groups the user is in and keeps in their address book, by the part of the name asked for
                String named = BackendServer.text(call.fields.get("groupName"));
                List<JsonObject> saved = new ArrayList<>();
                for (JsonObject g : store.list(GROUPS, true)) {
                    List<String> members = groupMembers(g);
                    if (savedBy(g).contains(userId) && members.contains(userId)
                            && (named == null || String.valueOf(text(g, "groupName")).contains(named))) {
                        JsonObject row = g.deepCopy();
                        row.addProperty("memberNum", members.size());
                        saved.add(row);
                    }
                }
                return array(saved);
            case "globalSearch/userData":
                // the mine tab's counts by MineFragment's keys: "1" the teams the user has joined and "5" the companies
                // (the address book lists the same teams), "2" the user's friends and "4" the customers the user owns,
                // as the friends list and the customer list of the user's team find them, "3" the groups the user is in
                JsonObject counts = new JsonObject();
                int teamsJoined = joined(store, userId).size();
                counts.addProperty("1", teamsJoined);
                counts.addProperty("5", teamsJoined);
                counts.addProperty("2", owned(call, FRIENDS, "createBy"));
                counts.addProperty("4", owned(call, CUSTOMERS, "customerBelongto"));
                int groups = 0;
                for (JsonObject g : store.list(GROUPS, true)) {
                    if (!GROUP_MEMBERS.equals(store.resourceOf(id(g))) && groupMembers(g).contains(userId)) {
                        groups++;
                    }
                }
                counts.addProperty("3", groups);
                return counts;
            case "tblfriends/save":
                // a friend request (createBy to toUserId), waiting (buttonState 0) until it is accepted (3)
                JsonObject request = BackendServer.record(call.fields);
                request.addProperty("buttonState", 0);
                return store.add(FRIEND_REQUESTS, request, null, "", userId);
            case "tblfriends/friendsRequestList":
                return friendRequests(userId, call.fields);
            case "tblfriends/acceptFriendRequest":
                JsonObject accepted = find(FRIEND_REQUESTS, param);
                if (accepted != null && same(accepted, "buttonState", "0")) {
                    accepted.addProperty("buttonState", 3);
                    befriend(text(accepted, "toUserId"), text(accepted, "createBy"), text(accepted, "teamId"));
                    befriend(text(accepted, "createBy"), text(accepted, "toUserId"), text(accepted, "toTeamId"));
                }
                return JsonNull.INSTANCE;
            default:
                // tblfriends/updateFriendRecommendState/{userId}[/{type}]: the user's switches, a type turns one over
                return switches(param, params.size() > 1 ? params.get(1) : null);
        }
    }

    /**
     * How many records of the resource (and below it) name the user under the field, as a list of the request's team
     * that asks for them by that field finds them.
     */
    private int owned(Call call, String resource, String field) {
        JsonObject asked = new JsonObject();
        asked.addProperty(field, call.header("userId"));
        return store.scoped(store.list(resource, true), call, asked, new ArrayList<String>()).size();
    }

    // ---------------------------------------------------------------- members

    /**
     * The teams in which the user is a member who has joined (not one only invited), in the order joined.
     */
    static List<JsonObject> joined(Store store, String userId) {
        Teams teams = new Teams(store);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> staff = store.list(STAFF, false);
        for (int i = staff.size() - 1; i >= 0; i--) {
            JsonObject member = staff.get(i);
            JsonObject team = teams.team(text(member, "teamId"));
            if (team != null && same(member, "joinResult", "1") && userId != null
                    && userId.equals(teams.userOf(member)) && !out.contains(team)) {
                out.add(team);
            }
        }
        return out;
    }

    /**
     * What the user's user information tells of their place in the team (UserInfoResult.TeamUserInfo), or null.
     */
    static JsonElement placeIn(Store store, String teamId, String userId) {
        Teams teams = new Teams(store);
        JsonObject member = teams.member(teamId, userId);
        return member == null ? JsonNull.INSTANCE : teams.place(member);
    }

    /**
     * The team's members, joined and invited, in the order added, as the trees show them, each with the entry time
     * typed for them (employeeEntryTime); none for another id.
     */
    static List<JsonObject> people(Store store, String teamId) {
        Teams teams = new Teams(store);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : teams.team(teamId) == null ? new ArrayList<JsonObject>() : teams.staff(teamId)) {
            JsonObject person = teams.person(m);
            person.add("employeeEntryTime", m.get("employeeEntryTime"));
            out.add(person);
        }
        return out;
    }

    /**
     * The team's member of that user id as people() shows them (the last added where there are several), or null.
     */
    static JsonObject person(Store store, String teamId, String userId) {
        JsonObject found = null;
        for (JsonObject person : people(store, teamId)) {
            if (userId != null && userId.equals(text(person, "userId"))) {
                found = person;
            }
        }
        return found;
    }

    private void join(JsonObject member) {
        member.addProperty("joinResult", 1);
        store.add(STAFF, member, null, "teamUser", null);
    }

    /**
     * The member of the team who is the user (joined or invited), or null.
     */
    private JsonObject member(String teamId, String userId) {
        for (JsonObject m : staff(teamId)) {
            if (userId != null && userId.equals(userOf(m))) {
                return m;
            }
        }
        return null;
    }

    /**
     * The team's members, joined and invited, in the order added.
     */
    private List<JsonObject> staff(String teamId) {
        List<JsonObject> out = ofTeam(STAFF, teamId);
        out.removeIf(m -> same(m, "joinResult", "2"));
        return out;
    }

    /**
     * The resource's records of the team, oldest first.
     */
    private List<JsonObject> ofTeam(String resource, String teamId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : store.list(resource, false)) {
            if (teamId != null && same(record, "teamId", teamId)) {
                out.add(0, record);
            }
        }
        return out;
    }

    /**
     * The member's user: the one the record names, else the account of their phone, else the record itself.
     */
    private String userOf(JsonObject member) {
        String userId = text(member, "userId");
        JsonObject account = userId == null ? account(text(member, "userPhone")) : null;
        return userId != null ? userId : account != null ? id(account) : id(member);
    }

    private JsonObject account(String phone) {
        return firstOf(SignIn.USERS, "userPhone", phone);
    }

    /**
     * A member's field as typed for them, else their user's.
     */
    private JsonElement personal(JsonObject member, String field) {
        JsonObject user = find(SignIn.USERS, userOf(member));
        JsonElement value = member.get(field);
        if (text(member, field) == null && user != null && user.has(field)) {
            value = user.get(field);
        }
        return value == null ? JsonNull.INSTANCE : value;
    }

    /**
     * The member's department: the kept department masterDeptId names, else the team itself.
     */
    private String deptOf(JsonObject member) {
        String teamId = text(member, "teamId");
        String dept = text(member, "masterDeptId");
        return dept != null && teamOf(dept) != null && teamId.equals(teamOf(dept)) ? dept : teamId;
    }

    /**
     * The member's place in the team: department, job, whether they are its master admin.
     */
    private JsonObject place(JsonObject member) {
        String teamId = text(member, "teamId");
        String dept = deptOf(member);
        JsonObject place = new JsonObject();
        place.add("teamId", member.get("teamId"));
        place.addProperty("userId", userOf(member));
        place.addProperty("masterDeptId", dept);
        place.add("masterDeptName", orgName(dept));
        place.add("employeeJob", member.get("employeeJob"));
        place.addProperty("isMasterAdmin", same(team(teamId), "masterAdminUserId", userOf(member)));
        place.addProperty("isServiceSpecialist", same(member, "isServiceSpecialist", "true"));
        return place;
    }

    /**
     * A team of the user as the team lists read it (MyTeamInfoVO).
     */
    private JsonObject teamOfMember(JsonObject team, String userId) {
        String teamId = id(team);
        JsonObject row = new JsonObject();
        row.addProperty("currentTeamUserCount", staff(teamId).size());
        row.add("teamUserInfo", place(member(teamId, userId)));
        JsonArray relate = new JsonArray();
        relate.add(teamBrief(team));
        row.add("relateTeamList", relate);
        int waiting = 0;
        for (JsonObject a : store.list(APPLIES, false)) {
            waiting += same(a, "teamId", teamId) && same(a, "joinResult", "0") ? 1 : 0;
        }
        row.addProperty("backlogNum", same(team, "masterAdminUserId", userId) ? waiting : 0);
        return row;
    }

    private static JsonObject teamBrief(JsonObject team) {
        JsonObject brief = new JsonObject();
        brief.add("id", team.get("id"));
        brief.add("name", team.get("teamName"));
        brief.add("avatar", team.get("teamLogo"));
        brief.add("teamAuthenticationStatus", team.get("teamAuthenticationStatus"));
        brief.add("teamType", team.get("teamType"));
        // the team itself (type "0", no relateType), not a team related to it
        brief.addProperty("type", "0");
        return brief;
    }

    /**
     * The invitations to the user, by their id or by the phone of their account, with the inviting team.
     */
    private List<JsonObject> invitations(String userId) {
        JsonObject user = find(SignIn.USERS, userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.list(STAFF, false)) {
            if (m.has("inviteUserId") && (same(m, "userId", userId)
                    || text(m, "userId") == null && user != null && same(m, "userPhone", text(user, "userPhone")))) {
                JsonObject row = withTeam(m);
                JsonObject inviter = find(SignIn.USERS, text(m, "inviteUserId"));
                row.add("createName", inviter == null ? JsonNull.INSTANCE : inviter.get("userName"));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * An application agreed (TeamUserInfoBean: applyId, masterDeptId, employeeJob, userBaseInfo): the applicant
     * becomes a member in the department and job the agreeing admin chose.
     */
    private JsonElement agree(JsonObject fields) {
        JsonObject application = find(APPLIES, BackendServer.text(fields.get("applyId")));
        if (application == null) {
            throw new IllegalArgumentException("申请不存在");
        }
        application.addProperty("joinResult", 1);
        JsonObject member = member(text(application, "teamId"), text(application, "userId"));
        if (member == null) {
            member = new JsonObject();
            member.add("teamId", application.get("teamId"));
            member.add("userId", application.get("userId"));
            join(member);
        }
        JsonObject chosen = BackendServer.record(fields);
        chosen.remove("userId");
        for (String field : new String[]{"masterDeptId", "employeeJob", "userName", "userPhone", "userEmail"}) {
            if (text(chosen, field) != null) {
                member.add(field, chosen.get(field));
            }
        }
        member.addProperty("joinResult", 1);
        return member;
    }

    /**
     * The applications to the team assignTeamId names, waiting ones or (processed) those answered, as a page.
     */
    private JsonObject applications(JsonObject fields) {
        boolean processed = "true".equals(BackendServer.text(fields.get("processed")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.list(APPLIES, false)) {
            if (same(a, "teamId", BackendServer.text(fields.get("assignTeamId")))
                    && same(a, "joinResult", "0") != processed) {
                JsonObject row = withTeam(a);
                for (String field : new String[]{"userName", "userPhone", "userHeadUrl", "userEmail", "userGender"}) {
                    row.add(field, text(a, field) != null ? a.get(field) : personal(a, field));
                }
                row.add("createName", row.get("userName"));
                out.add(row);
            }
        }
        return Store.page(out, fields);
    }

    // ---------------------------------------------------------------- organisation

    private JsonObject team(String teamId) {
        return find(TEAMS, teamId);
    }

    /**
     * The record of that id among the resource's, or null.
     */
    private JsonObject find(String resource, String id) {
        return firstOf(resource, "id", id);
    }

    /**
     * The newest of the resource's records whose field holds the value, or null.
     */
    private JsonObject firstOf(String resource, String field, String value) {
        return firstIn(store.list(resource, false), field, value);
    }

    private static JsonObject firstIn(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (value != null && same(record, field, value)) {
                return record;
            }
        }
        return null;
    }

    private List<JsonObject> depts(String teamId) {
        return ofTeam(DEPTS, teamId);
    }

    /**
     * The team that the team or department of this id is, or is in; null for any other id.
     */
    private String teamOf(String orgId) {
        if (team(orgId) != null) {
            return orgId;
        }
        JsonObject dept = find(DEPTS, orgId);
        return dept != null && team(text(dept, "teamId")) != null ? text(dept, "teamId") : null;
    }

    private JsonElement orgName(String orgId) {
        JsonObject org = team(orgId) != null ? team(orgId) : find(DEPTS, orgId);
        return org == null ? JsonNull.INSTANCE : org.has("deptName") ? org.get("deptName") : org.get("teamName");
    }

    /**
     * The department above: the kept department pid names, else the team.
     */
    private String parentOf(JsonObject dept) {
        String pid = text(dept, "pid");
        String teamId = text(dept, "teamId");
        return pid != null && teamId.equals(teamOf(pid)) && !pid.equals(id(dept)) ? pid : teamId;
    }

    /**
     * Whether the department is below the one of that id.
     */
    private boolean under(JsonObject dept, String orgId, String teamId) {
        int steps = depts(teamId).size();
        for (String up = parentOf(dept); !up.equals(teamId) && steps-- > 0; up = parentOf(find(DEPTS, up))) {
            if (up.equals(orgId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The team or department as the organisation trees show it (QueryTeamOrgEmpTreeResult, SingleTeamOrganization):
     * its departments below, each with its own, and with members its members (as members and empTreeVOS); sum
     * counts the members of all of them.
     */
    private JsonObject node(String teamId, String orgId, boolean members, String asker) {
        JsonObject team = team(teamId);
        JsonObject node = new JsonObject();
        node.addProperty("type", 1);
        node.add("organizationId", Store.value(orgId));
        node.add("organizationPid", orgId.equals(teamId) ? JsonNull.INSTANCE
                : Store.value(parentOf(find(DEPTS, orgId))));
        node.add("organizationName", orgName(orgId));
        node.add("teamId", Store.value(teamId));
        node.add("teamName", team.get("teamName"));
        node.add("teamLogo", team.get("teamLogo"));
        node.addProperty("teamType", team.has("teamType") ? team.get("teamType").getAsInt() : 0);
        node.addProperty("dictIndex", "[" + teamId + "," + orgId + "]");
        node.addProperty("keyIndex", "[" + teamId + "," + orgId + "]");
        node.addProperty("visibleFlag", true);
        node.addProperty("managerFlag", same(team, "masterAdminUserId", asker));
        node.addProperty("parentFlag", orgId.equals(teamId));
        JsonArray children = new JsonArray();
        int sum = 0;
        for (JsonObject dept : depts(teamId)) {
            if (parentOf(dept).equals(orgId)) {
                JsonObject child = node(teamId, id(dept), members, asker);
                sum += child.get("sum").getAsInt();
                children.add(child);
            }
        }
        JsonArray people = new JsonArray();
        for (JsonObject m : staff(teamId)) {
            if (deptOf(m).equals(orgId)) {
                sum++;
                if (members) {
                    people.add(person(m));
                }
            }
        }
        node.addProperty("sum", sum);
        node.add("childrenOrganizations", children);
        node.add("members", people);
        node.add("empTreeVOS", people);
        return node;
    }

    /**
     * A member as the trees and pickers show one (OrganizationMember, QueryTeamOrgEmpTreeResult of type 2).
     */
    private JsonObject person(JsonObject member) {
        String teamId = text(member, "teamId");
        String dept = deptOf(member);
        String userId = userOf(member);
        JsonObject person = new JsonObject();
        person.addProperty("type", 2);
        person.add("userId", Store.value(userId));
        for (String field : new String[]{"userName", "userPhone", "userHeadUrl", "userEmail", "userGender"}) {
            person.add(field, personal(member, field));
        }
        person.add("employeeJob", member.get("employeeJob"));
        person.add("teamId", Store.value(teamId));
        person.add("teamName", team(teamId).get("teamName"));
        person.add("departmentIdMaster", Store.value(dept));
        person.add("departmentMasterName", orgName(dept));
        person.addProperty("dictIndex", "[" + teamId + "," + dept + "]");
        person.addProperty("keyIndex", "[" + teamId + "," + dept + "," + userId + "]");
        return person;
    }

    /**
     * A tree node as an OrganizationBean: the team of type 0, departments 4, members 5.
     */
    private static JsonObject bean(JsonObject node, boolean top) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", node.get("organizationId").getAsString());
        bean.add("name", node.get("organizationName"));
        bean.addProperty("type", top ? 0 : 4);
        bean.add("keyIndex", node.get("keyIndex"));
        bean.add("userCount", node.get("sum"));
        bean.add("visibleFlag", node.get("visibleFlag"));
        bean.add("managerFlag", node.get("managerFlag"));
        bean.add("parentFlag", node.get("parentFlag"));
        JsonArray child = new JsonArray();
        for (JsonElement dept : node.getAsJsonArray("childrenOrganizations")) {
            child.add(bean(dept.getAsJsonObject(), false));
        }
        for (JsonElement m : node.getAsJsonArray("members")) {
            JsonObject person = m.getAsJsonObject();
            JsonObject member = new JsonObject();
            member.addProperty("id", person.get("userId").getAsString());
            member.add("name", person.get("userName"));
            member.add("avatar", person.get("userHeadUrl"));
            member.add("email", person.get("userEmail"));
            member.addProperty("type", 5);
            member.add("keyIndex", person.get("keyIndex"));
            child.add(member);
        }
        bean.add("child", child);
        return bean;
    }

    /**
     * The members right in the team or department (DepartmentPersonVO).
     */
    private JsonArray people(String teamId, String orgId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : staff(teamOf(orgId))) {
            if (deptOf(m).equals(orgId) && teamId.equals(text(m, "teamId"))) {
                JsonObject person = person(m);
                JsonObject base = new JsonObject();
                base.add("id", person.get("userId"));
                for (String field : new String[]{"userName", "userPhone", "userHeadUrl", "employeeJob"}) {
                    base.add(field, person.get(field));
                }
                JsonObject row = place(m);
                row.add("userBaseInfo", base);
                row.add("teamType", team(teamId).get("teamType"));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * A department as its edit form reads it (DepartmentDetailVO): deptInfo, parentId and parentName.
     */
    private JsonElement deptDetail(String teamId, String deptId) {
        JsonObject dept = find(DEPTS, deptId);
        if (dept == null || !teamId.equals(teamOf(deptId))) {
            return JsonNull.INSTANCE;
        }
        JsonObject detail = new JsonObject();
        detail.add("deptInfo", dept);
        detail.addProperty("parentId", parentOf(dept));
        detail.add("parentName", orgName(parentOf(dept)));
        detail.add("deptType", dept.get("deptType"));
        return detail;
    }

    // ---------------------------------------------------------------- related teams

    /**
     * The relations the team (the teamId header) started (isOriginator) or was asked for, waiting ones or (processed)
     * those answered, with both teams' information.
     */
    private JsonObject relations(JsonObject fields, String teamId) {
        boolean originator = "true".equals(BackendServer.text(fields.get("isOriginator")));
        boolean processed = "true".equals(BackendServer.text(fields.get("processed")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject relate : store.list(RELATES, false)) {
            if (same(relate, originator ? "originatorTeamId" : "acceptTeamId", teamId)
                    && (text(relate, "operateStatus") == null || same(relate, "operateStatus", "0")) != processed) {
                JsonObject row = relate.deepCopy();
                row.add("originatorUserId", relate.get("createUserId"));
                row.add("originatorTeamInfo", orNull(team(text(relate, "originatorTeamId"))));
                row.add("acceptTeamInfo", orNull(team(text(relate, "acceptTeamId"))));
                out.add(row);
            }
        }
        return Store.page(out, fields);
    }

    // ---------------------------------------------------------------- cards

    /**
     * The user's card: what they set on it (card/updateCardData) over their name, phone and the team they are in;
     * kept the first time it is asked for, so that it has an id to update.
     */
    private JsonObject card(String userId) {
        JsonObject kept = firstOf(CARDS, "userId", userId);
        if (kept == null) {
            kept = new JsonObject();
            kept.addProperty("userId", userId);
            kept.addProperty("createBy", userId);
            kept.addProperty("publicInformation", CARD_PUBLIC);
            kept = store.add(CARDS, kept, null, "card", null);
        }
        JsonObject user = find(SignIn.USERS, userId);
        JsonObject card = new JsonObject();
        if (user != null) {
            card.add("userName", user.get("userName"));
            card.add("userPhone", user.get("userPhone"));
            card.add("userMail", user.get("userEmail"));
            card.add("userHead", user.get("userHeadUrl"));
        }
        List<JsonObject> teams = joined(store, userId);
        if (!teams.isEmpty()) {
            JsonObject team = teams.get(0);
            card.add("teamId", team.get("id"));
            card.add("teamName", team.get("teamName"));
            card.add("teamSite", team.get("areaAddress"));
            card.add("employeeJob", member(id(team), userId).get("employeeJob"));
        }
        for (java.util.Map.Entry<String, JsonElement> field : kept.entrySet()) {
            if (BackendServer.text(field.getValue()) != null) {
                card.add(field.getKey(), field.getValue());
            }
        }
        return card;
    }

    /**
     * A card accepted (QueryCardMessageAndByUserIdResult, createBy the one accepting): kept in their card case as
     * received; their own card is handed back, as a new card for the other, unless the other holds it already.
     */
    private JsonElement accept(JsonObject fields, String userId) {
        if (find(SignIn.USERS, BackendServer.text(fields.get("userId"))) == null) {
            throw new IllegalArgumentException("名片不存在");
        }
        String taker = BackendServer.text(fields.get("createBy")) == null ? userId
                : BackendServer.text(fields.get("createBy"));
        JsonObject taken = hold(taker, card(BackendServer.text(fields.get("userId"))));
        taken.addProperty("isReceive", 1);
        taken.add("state", fields.get("state"));
        if (cardCase(text(taken, "userId"), taker) == null && !taker.equals(text(taken, "userId"))) {
            hold(text(taken, "userId"), card(taker)).addProperty("isReceive", 0);
        }
        return taken;
    }

    private JsonObject hold(String holder, JsonObject card) {
        JsonObject held = cardCase(holder, text(card, "userId"));
        if (held == null) {
            held = new JsonObject();
            held.addProperty("createBy", holder);
            held = store.add(CARD_CASES, held, null, "cardCase", holder);
        }
        for (String field : new String[]{"userId", "userName", "userHead", "teamName", "employeeJob", "userPhone"}) {
            held.add(field, card.has(field) ? card.get(field) : JsonNull.INSTANCE);
        }
        return held;
    }

    private JsonObject cardCase(String holder, String userId) {
        for (JsonObject c : store.list(CARD_CASES, false)) {
            if (holder != null && holder.equals(holder(c)) && same(c, "userId", userId)) {
                return c;
            }
        }
        return null;
    }

    private static String holder(JsonObject cardCase) {
        return text(cardCase, "createBy") != null ? text(cardCase, "createBy") : text(cardCase, "createUserId");
    }

    // ---------------------------------------------------------------- group chats

    /**
     * The group of that id, of whatever kind it was made as (group/addCommonGroup, ...).
     */
    private JsonObject group(String groupId) {
        return firstIn(store.list(GROUPS, true), "id", groupId);
    }

    /**
     * The users who keep the group in their address book (group/updateGroupAddressBookStatus/{id}/1).
     */
    private static List<String> savedBy(JsonObject group) {
        return texts(group.get(SAVED_BY));
    }

    /**
     * The group's members: its creator, the users it was made or later given (group/addGroupMember:
     * groupMemberIdList) and the members of the departments it was given (groupMemberDeptIdList).
     */
    private List<String> groupMembers(JsonObject group) {
        Set<String> members = new LinkedHashSet<>();
        members.add(text(group, "createUserId"));
        List<JsonObject> grants = new ArrayList<>();
        grants.add(group);
        for (JsonObject added : store.list(GROUP_MEMBERS, false)) {
            if (same(added, "groupId", id(group))) {
                grants.add(0, added);
            }
        }
        for (JsonObject grant : grants) {
            for (String userId : texts(grant.get("groupMemberIdList"))) {
                members.add(userId);
            }
            for (String dept : texts(grant.get("groupMemberDeptIdList"))) {
                for (JsonObject m : staff(teamOf(dept))) {
                    if (deptOf(m).equals(dept) || find(DEPTS, deptOf(m)) != null
                            && under(find(DEPTS, deptOf(m)), dept, teamOf(dept))) {
                        members.add(userOf(m));
                    }
                }
            }
        }
        members.remove(null);
        return new ArrayList<>(members);
    }

    private JsonElement groupMemberList(JsonObject group) {
        JsonArray out = new JsonArray();
        if (group == null) {
            return out;
        }
        for (String userId : groupMembers(group)) {
            JsonObject user = find(SignIn.USERS, userId);
            JsonObject member = new JsonObject();
            member.add("groupId", group.get("id"));
            member.addProperty("memberId", userId);
            member.add("memberName", user == null ? JsonNull.INSTANCE : user.get("userName"));
            member.add("memberUrl", user == null ? JsonNull.INSTANCE : user.get("userHeadUrl"));
            member.addProperty("managerPermission", same(group, "createUserId", userId) ? 1 : 0);
            out.add(member);
        }
        return out;
    }

    // ---------------------------------------------------------------- friends

    /**
     * The friend requests to the user, each showing its sender as the other party (to...) with the team they sent it
     * from, as a page.
     */
    private JsonObject friendRequests(String userId, JsonObject fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject request : store.list(FRIEND_REQUESTS, false)) {
            if (same(request, "toUserId", userId)) {
                JsonObject row = request.deepCopy();
                other(row, text(request, "createBy"), text(request, "teamId"));
                out.add(row);
            }
        }
        return Store.page(out, fields);
    }

    /**
     * Keeps the friend as one of the owner's, with the team the friend asked or was asked from.
     */
    private void befriend(String owner, String friend, String teamId) {
        JsonObject kept = new JsonObject();
        kept.add("createBy", Store.value(owner));
        other(kept, friend, teamId);
        store.add(FRIENDS, kept, null, "", null);
    }

    /**
     * Gives the row the other party of a friendship: the user's id, name, picture and phone, their team and their
     * job in it.
     */
    private void other(JsonObject row, String userId, String teamId) {
        JsonObject user = find(SignIn.USERS, userId);
        JsonObject member = member(teamId, userId);
        row.add("toUserId", Store.value(userId));
        for (String field : new String[]{"userName", "userHeadUrl", "userPhone"}) {
            row.add("to" + Character.toUpperCase(field.charAt(0)) + field.substring(1),
                    user == null ? JsonNull.INSTANCE : user.get(field));
        }
        row.add("toTeamId", teamId == null ? JsonNull.INSTANCE : Store.value(teamId));
        row.add("toTeamName", team(teamId) == null ? JsonNull.INSTANCE : team(teamId).get("teamName"));
        row.add("toEmployeeJob", member == null ? JsonNull.INSTANCE : member.get("employeeJob"));
    }

    // ---------------------------------------------------------------- recommendation switches

    /**
     * The user's switches (isFriendRecommend, isEmployeeJobShow; 0 off until turned on); type 1 or 2 turns the first
     * or the second over.
     */
    private JsonObject switches(String userId, String type) {
        JsonObject state = firstOf(SWITCHES, "userId", userId);
        if (state == null) {
            state = new JsonObject();
            state.addProperty("userId", userId);
            state.addProperty("isFriendRecommend", 0);
            state.addProperty("isEmployeeJobShow", 0);
            state = store.add(SWITCHES, state, null, "", null);
        }
        String turned = "1".equals(type) ? "isFriendRecommend" : "2".equals(type) ? "isEmployeeJobShow" : null;
        if (turned != null) {
            state.addProperty(turned, 1 - state.get(turned).getAsInt());
        }
        return state;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The record with its team's information under teamInfo.
     */
    private JsonObject withTeam(JsonObject record) {
        JsonObject row = record.deepCopy();
        row.add("teamInfo", orNull(team(text(record, "teamId"))));
        return row;
    }

    private static JsonElement orNull(JsonObject record) {
        return record == null ? JsonNull.INSTANCE : record;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject record : records) {
            out.add(record);
        }
        return out;
    }

    /**
     * The texts of a list of values (none for anything else).
     */
    static List<String> texts(JsonElement list) {
        List<String> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                if (BackendServer.text(item) != null) {
                    out.add(BackendServer.text(item));
                }
            }
        }
        return out;
    }

    private static String id(JsonObject record) {
        return record.get("id").getAsString();
    }

    private static String text(JsonObject record, String field) {
        return record == null ? null : BackendServer.text(record.get(field));
    }

    private static boolean same(JsonObject record, String field, String value) {
        String kept = text(record, field);
        return kept != null && kept.equals(value);
    }
}
