// Part of the stand-in for the app's JSON backend (see BackendServer): the modules, permissions and reference lists
// that the server holds, read from reference.json beside this class at the stand-in's start.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * reference.json holds the applications a team has (the module codes AppUtil opens, each with the permission codes
 * under it; the home page lists them), the other codes the screens ask about, grouped under the code they ask with,
 * the data permissions that can be granted, industries, the Weifang region tree, the businesses and time intervals
 * of real-time monitoring, the options of the crm dictionaries by type (unless a team keeps its own), a team's
 * document space (documentCapacity, in GB), the names of the HR statuses by kind (hrmStatuses: an interview's, a
 * resume's), the companies the server knows besides those registered (firms) and the modules an AI report can cover
 * (aiReportModules, AiReports).
 * A user holds every code of a team whose kept record they created (its administrator); another user holds the codes
 * under the data permissions (functionIdArray) of the team's kept permission groups (organization/admin/
 * addPermissionGroupOfCompany) that name them in userIdArray, else nothing. A code stands under itself and the
 * modules that list it; an asked code gives the held codes that stand under it or under a code below it (CRM gives
 * every CRM-... code). module/queryModule answers the held codes for the asked ones (all when none is asked), as
 * {code, name}; user/isHaveAuthByModuleCode whether the code gives any, customer/queryAdminByUserId whether CRM does.
 * monitor/query answers the user's monitors kept by monitor/edit for the tab asked, each business counting the records
 * of its resource in the monitor's scope (the team, departments or users); the stand-in keeps records for one run,
 * so each was made today and counts in every time interval.
 * The company search (base/searchFirmList) and its detail (base/searchDetailsFirm, by firmId) find the firms kept
 * (base/saveFirm), the registered companies (the teams that are no government unit, as firms of the team's id) and
 * the data file's firms, each with the name of its industry.
 */
final class Reference {

    private static final String GROUPS = "/api-sso/v1/organization/admin/permissionGroup";
    private static final String MONITORS = "/api-bi/api/monitor";
    private static final String FIRMS = "/api-firm/v1/base/firm";
    private static final Set<String> KEYS = new LinkedHashSet<>(Arrays.asList("module/queryModule",
            "user/isHaveAuthByModuleCode", "customer/queryAdminByUserId", "admin/queryDataPermissionListVO",
            "industry/queryAll", "weifang/querySearchTree", "dictionary/queryByTeamIdAndDictionaryType",
            "monitor/query", "fileOperation/capacity", "base/searchFirmList", "base/searchDetailsFirm"));

    private final Store store;
    private final JsonObject data;
    // each code with the codes it stands under: itself and the modules that list it
    private final Map<String, List<String>> standsUnder = new LinkedHashMap<>();
    private final Map<String, JsonElement> names = new LinkedHashMap<>();
    // the team's applications as the home page's grid lists them
    private final JsonArray apps = new JsonArray();

    Reference(Store store) {
        this.store = store;
        try (Reader in = new InputStreamReader(Reference.class.getResourceAsStream("reference.json"),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String list : new String[]{"modules", "permissions"}) {
            for (JsonElement item : data.getAsJsonArray(list)) {
                JsonObject module = item.getAsJsonObject();
                String code = module.get("code").getAsString();
                names.put(code, module.get("name"));
                standsUnder.computeIfAbsent(code, c -> new ArrayList<>()).add(code);
                for (JsonElement below : module.has("codes") ? module.getAsJsonArray("codes") : new JsonArray()) {
                    standsUnder.computeIfAbsent(below.getAsString(), c -> new ArrayList<>(Arrays.asList(c))).add(code);
                }
            }
        }
        for (JsonElement item : data.getAsJsonArray("modules")) {
            JsonObject app = new JsonObject();
            app.add("moduleCode", item.getAsJsonObject().get("code"));
            app.add("moduleName", item.getAsJsonObject().get("name"));
            app.addProperty("moduleType", 1);
            app.addProperty("status", "1");
            apps.add(app);
        }
    }

    boolean handles(String key) {
        return KEYS.contains(key);
    }

    JsonElement answer(Call call) {
        String key = call.route.key;
        String userId = call.header("userId");
        String teamId = teamId(call);
        if (key.equals("module/queryModule")) {
            JsonArray codes = new JsonArray();
            for (String code : held(teamId, userId, Teams.texts(call.fields.get("modelCodes")))) {
                JsonObject result = new JsonObject();
                result.addProperty("code", code);
                result.add("name", names.get(code));
                codes.add(result);
            }
            return codes;
        } else if (key.equals("user/isHaveAuthByModuleCode")) {
            return new JsonPrimitive(!held(teamId, userId, call.route.params).isEmpty());
        } else if (key.equals("customer/queryAdminByUserId")) {
            return new JsonPrimitive(!held(teamId, userId, Arrays.asList("CRM")).isEmpty());
        } else if (key.equals("admin/queryDataPermissionListVO")) {
            return data.get("dataPermissions");
        } else if (key.equals("industry/queryAll")) {
            return data.get("industries");
        } else if (key.equals("weifang/querySearchTree")) {
            return data.get("regions");
        } else if (key.equals("monitor/query")) {
            return monitor(call, teamId, userId);
        } else if (key.equals("fileOperation/capacity")) {
            // the team's document space in GB and the bytes of it left after the sizes of the team's kept documents
            JsonObject capacity = new JsonObject();
            capacity.add("capacityAll", data.get("documentCapacity"));
            long left = data.get("documentCapacity").getAsLong() << 30;
            for (JsonObject document : store.list("/", true)) {
                if (store.resourceOf(BackendServer.text(document.get("id"))).startsWith("/api-document-")
                        && teamId != null && teamId.equals(BackendServer.text(document.get("teamId")))) {
                    left -= document.has("size") ? document.get("size").getAsLong() : 0;
                }
            }
            capacity.addProperty("capacity", left);
            return capacity;
        } else if (key.equals("base/searchFirmList")) {
            return Store.page(Store.filter(firms(), call.fields, call.route.params), call.fields);
        } else if (key.equals("base/searchDetailsFirm")) {
            String firmId = BackendServer.text(call.fields.get("firmId"));
            for (JsonObject firm : firms()) {
                if (firmId != null && firmId.equals(BackendServer.text(firm.get("firmId")))) {
                    return firm;
                }
            }
            return JsonNull.INSTANCE;
        }
        // dictionary/queryByTeamIdAndDictionaryType/{teamId}/{type}: the team's own options of the type when it keeps
        // any, else the server's, numbered within the type
        String type = call.route.params.isEmpty() ? "" : call.route.params.get(call.route.params.size() - 1);
        JsonArray options = new JsonArray();
        for (JsonObject kept : Store.filter(store.list(call.route.resource, false), call.fields, call.route.params)) {
            options.add(kept);
        }
        JsonArray entries = data.getAsJsonObject("crmOptions").getAsJsonArray(type);
        for (int i = 0; options.size() == 0 && entries != null && i < entries.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("dictionaryId", type + String.format("%02d", i + 1));
            option.add("dictionaryName", entries.get(i));
            option.addProperty("isShow", 0);
            options.add(option);
        }
        return options;
    }

    /**
     * The home page (data/homePageData) with the team's applications as its grid, the section of type 2 that both
     * the company's and the government unit's home show, for a user with a team.
     */
    JsonElement withApps(String key, JsonElement found, Call call) {
        if (key.equals("data/homePageData") && found.isJsonObject() && store.find(teamId(call)) != null) {
            JsonObject grid = new JsonObject();
            grid.addProperty("type", 2);
            grid.add("moduleList", apps);
            for (String section : new String[]{"enterpriseData", "govHomePageData"}) {
                found.getAsJsonObject().getAsJsonArray(section).add(grid);
            }
        }
        return found;
    }

    /**
     * The modules an AI report can cover, by group (oaModules, crmModules, hrmModules): id, moduleType (the app's
     * AiModuleTypeEnum code), name, the unit of what it counts, the resource its records are kept under and the field
     * they hold, where some records there are others.
     */
    JsonObject aiReportModules() {
        return data.getAsJsonObject("aiReportModules");
    }

    /**
     * The name of the HR status of the kind (interview, resume) with that code, or null.
     */
    JsonElement hrmStatus(String kind, String code) {
        return code == null ? null : data.getAsJsonObject("hrmStatuses").getAsJsonObject(kind).get(code);
    }

    /**
     * A team's information (team/queryTeamInfo) with the name of the team's industry, and the app store's home
     * (appmanager/queryComboListAndDeployV2) with the name of the industry of the request's team.
     */
    JsonElement withIndustry(String key, JsonElement found, Call call) {
        JsonElement info = found.isJsonObject() ? found.getAsJsonObject().get("teamInfo") : null;
        if (key.equals("team/queryTeamInfo") && info != null && info.isJsonObject()) {
            JsonObject team = info.getAsJsonObject().deepCopy();
            team.add("teamIndustryName", industryName(team.get("teamIndustry")));
            found.getAsJsonObject().add("teamInfo", team);
        } else if (key.equals("appmanager/queryComboListAndDeployV2") && found.isJsonObject()
                && store.find(teamId(call)) != null) {
            found.getAsJsonObject().add("industryName", industryName(store.find(teamId(call)).get("teamIndustry")));
        }
        return found;
    }

    /**
     * The companies the server knows: those kept, the registered ones and the data file's, newest first.
     */
    private List<JsonObject> firms() {
        List<JsonObject> firms = new ArrayList<>();
        for (JsonObject kept : store.list(FIRMS, false)) {
            firms.add(kept.deepCopy());
        }
        for (JsonObject team : store.list(Teams.TEAMS, false)) {
            if (!store.ofGovernment(team)) {
                JsonObject firm = new JsonObject();
                firm.add("firmId", team.get("id"));
                firm.add("teamId", team.get("id"));
                firm.add("firmName", team.get("teamName"));
                firm.add("logo", team.get("teamLogo"));
                // 2 an authenticated company
                firm.addProperty("isAttestation",
                        "1".equals(BackendServer.text(team.get("teamAuthenticationStatus"))) ? 2 : 0);
                firm.add("industryId", team.get("teamIndustry"));
                firm.add("detailedAddress", team.get("areaAddress"));
                firms.add(firm);
            }
        }
        for (JsonElement firm : data.getAsJsonArray("firms")) {
            firms.add(firm.getAsJsonObject().deepCopy());
        }
        for (JsonObject firm : firms) {
            if (!firm.has("industryIdName")) {
                firm.add("industryIdName", industryName(firm.get("industryId")));
            }
        }
        return firms;
    }

    /**
     * The name of the industry, or of the child industry, of that id, or null.
     */
    private JsonElement industryName(JsonElement id) {
        for (JsonElement industry : data.getAsJsonArray("industries")) {
            List<JsonElement> named = new ArrayList<>();
            named.add(industry);
            industry.getAsJsonObject().getAsJsonArray("childrenIndustry").forEach(named::add);
            for (JsonElement each : named) {
                if (id != null && each.getAsJsonObject().get("id").getAsString().equals(BackendServer.text(id))) {
                    return each.getAsJsonObject().get("industryName");
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String teamId(Call call) {
        String teamId = BackendServer.text(call.fields.get("teamId"));
        return teamId == null ? call.header("teamId") : teamId;
    }

    /**
     * The codes the user holds in the team that stand under one of the asked codes, or all of them when none is
     * asked.
     */
    private Set<String> held(String teamId, String userId, List<String> asked) {
        Set<String> out = new LinkedHashSet<>();
        JsonObject team = store.find(teamId);
        if (team == null || userId == null) {
            return out;
        }
        List<String> granted = new ArrayList<>();
        if (userId.equals(BackendServer.text(team.get("createUserId")))) {
            granted.add("");
        }
        for (JsonObject group : store.list(GROUPS, false)) {
            if (teamId.equals(BackendServer.text(group.get("companyId")))
                    && Teams.texts(group.get("userIdArray")).contains(userId)) {
                List<String> functions = Teams.texts(group.get("functionIdArray"));
                for (JsonElement permission : data.getAsJsonArray("dataPermissions")) {
                    if (functions.contains(permission.getAsJsonObject().get("dataPermissionId").getAsString())) {
                        granted.addAll(Teams.texts(permission.getAsJsonObject().get("codes")));
                    }
                }
            }
        }
        for (Map.Entry<String, List<String>> code : standsUnder.entrySet()) {
            if (standsUnder(code.getValue(), granted) && (asked.isEmpty() || standsUnder(code.getValue(), asked))) {
                out.add(code.getKey());
            }
        }
        return out;
    }

    /**
     * Whether one of the codes is one of the others or below it ("" stands above every code).
     */
    private static boolean standsUnder(List<String> codes, List<String> above) {
        for (String code : codes) {
            for (String other : above) {
                if (other.isEmpty() || code.equals(other) || code.startsWith(other + "-")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * MonitorVO: authSign (CM-M11 held), the businesses and time intervals to choose from, and currentTab with the
     * user's monitors of the tab (tabCode 0 the team, 1 departments, 2 users) as business groups, with the names of
     * the departments and users in their scopes.
     */
    private JsonElement monitor(Call call, String teamId, String userId) {
        String tab = String.valueOf(BackendServer.text(call.fields.get("tabCode")));
        tab = tab.equals("null") ? "0" : tab;
        JsonObject out = new JsonObject();
        out.addProperty("authSign", !held(teamId, userId, Arrays.asList("CM-M11")).isEmpty());
        out.add("businessVOList", data.get("monitorBusinesses"));
        out.add("timeIntervalVOList", data.get("monitorTimeIntervals"));
        JsonObject related = new JsonObject();
        JsonArray groups = new JsonArray();
        List<JsonObject> kept = store.list(MONITORS, false);
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject monitor = kept.get(i);
            if (!String.valueOf(userId).equals(BackendServer.text(monitor.get("createUserId")))
                    || !tab.equals(BackendServer.text(monitor.get("tabCode")))) {
                continue;
            }
            List<String> scope = Teams.texts(monitor.get("scopeOfAuthorityList"));
            List<String> scopeNames = new ArrayList<>();
            for (String id : scope) {
                JsonObject named = store.find(id);
                String name = null;
                for (String field : new String[]{"userName", "organizationName", "deptName", "teamName", "name"}) {
                    name = name == null && named != null ? BackendServer.text(named.get(field)) : name;
                }
                related.addProperty(id, name);
                scopeNames.add(String.valueOf(name));
            }
            JsonArray ids = new JsonArray();
            ids.add(monitor.get("id"));
            JsonObject group = new JsonObject();
            group.add("id", monitor.get("id"));
            group.addProperty("name", String.join("、", scopeNames));
            group.add("businessIdList", ids);
            group.add("scopeOfAuthorityList", monitor.get("scopeOfAuthorityList"));
            JsonArray businesses = new JsonArray();
            for (String code : Teams.texts(monitor.get("businessCodeList"))) {
                JsonObject business = find("monitorBusinesses", code);
                if (business == null) {
                    continue;
                }
                int count = 0;
                for (JsonObject record : store.list(business.get("resource").getAsString(), true)) {
                    String owner = BackendServer.text(record.get(tab.equals("1") ? "organizationId"
                            : tab.equals("2") ? "createUserId" : "teamId"));
                    count += owner != null && (tab.equals("1") || tab.equals("2") ? scope.contains(owner)
                            : owner.equals(teamId)) ? 1 : 0;
                }
                JsonArray values = new JsonArray();
                for (String interval : Teams.texts(monitor.get("timeIntervalCodeList"))) {
                    JsonObject named = find("monitorTimeIntervals", interval);
                    if (named == null) {
                        continue;
                    }
                    JsonObject value = new JsonObject();
                    value.addProperty("val", String.valueOf(count));
                    value.add("unit", business.get("unit"));
                    JsonObject item = new JsonObject();
                    item.addProperty("timeIntervalCode", interval);
                    item.add("timeIntervalName", named.get("name"));
                    item.add("value", value);
                    values.add(item);
                }
                JsonObject shown = new JsonObject();
                shown.addProperty("id", monitor.get("id").getAsString() + "-" + code);
                shown.addProperty("businessCode", code);
                shown.add("businessName", business.get("name"));
                shown.add("businessIdList", ids);
                shown.add("businessDataVOList", values);
                businesses.add(shown);
            }
            group.add("businessVOList", businesses);
            groups.add(group);
        }
        JsonObject current = new JsonObject();
        current.addProperty("tabCode", tab);
        current.add("businessGroupVOList", groups);
        out.add("currentTab", current);
        out.add("relatedDepartmentMap", related);
        out.add("relatedUserMap", related);
        return out;
    }

    /**
     * The entry of the data list with that code, or null.
     */
    private JsonObject find(String list, String code) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("code").getAsString().equals(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
