// Part of the stand-in for the app's JSON backend (see BackendServer): what the app has sent, kept in memory.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records with their resource, in the order kept. Ids come from one sequence, so an id names one record whatever resource asks for it.
 * Uploaded files are kept here too.
 */
final class Store {

    static final Set<String> PAGE_KEYS = new HashSet<>(Arrays.asList(
            "pageNum", "page", "current", "pageNo", "pageIndex", "pageStart"));
    static final Set<String> SIZE_KEYS = new HashSet<>(Arrays.asList("pageSize", "size", "limit", "rows", "pageCount"));
    private static final Set<String> SORT_KEYS = new HashSet<>(Arrays.asList(
            "sort", "order", "orderBy", "sortType", "sortField", "sortOrder", "timestamp"));
    // Values that list requests send for "any" (and that unset int and boolean fields of the request DTOs carry).
    private static final Set<String> NOT_ASKED = new HashSet<>(Arrays.asList("0", "-1", "false"));
    // Search boxes (keyword, teamNameKeyword, the global search's q, ...): when the record has no field of that name,
    // any of its texts may hold the words.
    private static final Pattern SEARCH_KEY = Pattern.compile(
            "(?i)keys?|\\w*keywords?|search\\w*|query(Key|Str|Content)|content|name|q");

    // Drafts (report/draft, approve/other/commonDraft) are not listed with the records above them.
    private static final Pattern DRAFT = Pattern.compile("(?i)draft[^/]*$");
    // Resources whose lists show only their kinds also while none is kept: lawReport's are its filings, never the
    // complaints or check items kept below it.
    private static final Set<String> KINDS_ONLY = new HashSet<>(Collections.singletonList("lawReport"));

    static final class StoredFile {
        final String name;
        final String type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    // Fields that name a team: teamId, targetTeamId, companyId, enterpriseId, and their plural forms.
    private static final Pattern TEAM_KEY = Pattern.compile("(?i)\\w*(team|company|enterprise)Ids?");
    // Fields that name a record's creator: createUserId (kept from the userId header), createBy.
    private static final Pattern CREATOR_KEY = Pattern.compile("(?i)create[A-Z]\\w*");
    // A text that lists ids: "1001,1002|1003" (an approval's approvers by node).
    private static final Pattern ID_SEPARATORS = Pattern.compile("[,|;\\s]+");

    // The enterprise services' paths: what a company keeps there reaches the government units of its area.
    private static final String SERVICES = "/api-wes/";

    // The teamType of a government unit: a city's (1) or a county's (2).
    private static final Set<String> GOVERNMENT_TYPES = new HashSet<>(Arrays.asList("1", "2"));
    // The address of a kept file: .../files/<id>/<name>.
    private static final Pattern KEPT_FILE = Pattern.compile("/files/(\\d+)/");

    private long lastId = 1000;
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private final Map<String, String> resourceOf = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    // the team and area each record was kept in: the teamId and areaCode headers of the request that kept it
    private final Map<String, String> teamOf = new HashMap<>();
    private final Map<String, String> areaOf = new HashMap<>();

    private String nextId() {
        String id;
        do {
            id = String.valueOf(++lastId);
        } while (byId.containsKey(id) || files.containsKey(id));
        return id;
    }

    /**
     * Keeps record under resource with the given id, or a new one when id is empty, 0 (a new record's unset id) or
     * taken. The record also gets "nounId" (customerId for resource customer) and createUserId when it has none.
     */
    JsonObject add(String resource, JsonObject record, String id, String noun, String userId) {
        if (id == null || id.isEmpty() || id.equals("0") || byId.containsKey(id)) {
            id = nextId();
        }
        record.add("id", value(id));
        if (!noun.isEmpty() && !record.has(noun + "Id")) {
            record.add(noun + "Id", value(id));
        }
        if (userId != null && !userId.isEmpty() && !userId.equals("0") && !record.has("createUserId")) {
            record.add("createUserId", value(userId));
        }
        byId.put(id, record);
        resourceOf.put(id, resource);
        return record;
    }

    /**
     * Adds the record as add does, in the team and area that the request comes from (its teamId and areaCode
     * headers; "0" or empty is none). A team itself is kept in none: any user may look for it.
     */
    JsonObject keep(String resource, JsonObject record, String id, String noun, Call call) {
        JsonObject kept = add(resource, record, id, noun, call.header("userId"));
        String team = call.header("teamId");
        if (named(team) && !resource.equals(Teams.TEAMS)) {
            teamOf.put(kept.get("id").getAsString(), team);
            areaOf.put(kept.get("id").getAsString(), area(call));
        }
        return kept;
    }

    JsonObject find(String id) {
        return id == null ? null : byId.get(id);
    }

    /**
     * The signed-in user of that id, or null.
     */
    JsonObject user(String id) {
        return SignIn.USERS.equals(resourceOf(id)) ? find(id) : null;
    }

    /**
     * The resource the record of that id is kept under, or null.
     */
    String resourceOf(String id) {
        return id == null ? null : resourceOf.get(id);
    }

    /**
     * The team the record of that id was kept in, or null.
     */
    String teamOf(String id) {
        return id == null ? null : teamOf.get(id);
    }

    /**
     * Keeps the record of that id under another resource, as the newest there.
     */
    void move(String id, String resource) {
        JsonObject record = byId.remove(id);
        if (record != null) {
            byId.put(id, record);
            resourceOf.put(id, resource);
        }
    }

    JsonObject remove(String id) {
        resourceOf.remove(id);
        teamOf.remove(id);
        areaOf.remove(id);
        return byId.remove(id);
    }

    /**
     * The records of a resource, newest first; with children also those of the resources under it (a list of
     * follow/ also shows follow/orderFollow's), or, where some of those are kinds of the resource's noun, only
     * theirs (lawReport lists lawReport/report and lawReport/afterReport, not lawReport/checkItem; item lists
     * item/enterpriseItem, not item/comment).
     */
    List<JsonObject> list(String resource, boolean children) {
        String noun = Route.nounOf(resource);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> kinds = new ArrayList<>();
        boolean anyKind = false;
        for (Map.Entry<String, JsonObject> record : byId.entrySet()) {
            String of = resourceOf.get(record.getKey());
            boolean below = children && of.startsWith(resource.endsWith("/") ? resource : resource + "/")
                    && !DRAFT.matcher(of).find();
            boolean kind = below && Route.isKindOf(Route.nounOf(of), noun);
            anyKind |= kind;
            if (of.equals(resource) || below) {
                out.add(record.getValue());
            }
            if (of.equals(resource) || kind) {
                kinds.add(record.getValue());
            }
        }
        out = anyKind || KINDS_ONLY.contains(noun) ? kinds : out;
        Collections.reverse(out);
        return out;
    }

    String addFile(String name, String type, byte[] bytes) {
        String id = nextId();
        files.put(id, new StoredFile(name, type, bytes));
        return id;
    }

    StoredFile file(String id) {
        return files.get(id);
    }

    /**
     * The records that a request of the team and user (its headers) asks for. The request's team is the teamId,
     * companyId or enterpriseId it sends, else its header. A record's people are the users it names other than its
     * creator. The request gets the records kept in its team or naming it (a field such as teamId, targetTeamId or
     * companyId, also inside their lists), those kept outside any team that do not name another team under the
     * request's team field, those that name its user among their people, and for a government unit those that the
     * companies of its area keep among the enterprise services (/api-wes/), that agree with its other fields and
     * hold the path values (filter). A field of the request that names a user and that a record does not have then
     * asks for the records of that user: a creator's field (createBy) for those the user made, another (userId,
     * auditId, recipientId) for those that name the user among their people, where they name people (an approval's
     * approvers and recipients: a reminder goes to them).
     */
    List<JsonObject> scoped(List<JsonObject> records, Call call, JsonObject fields, List<String> values) {
        String user = call.header("userId");
        JsonObject others = fields.deepCopy();
        String team = named(call.header("teamId")) ? call.header("teamId") : null;
        String teamKey = null;
        for (String key : new String[]{"enterpriseId", "companyId", "teamId"}) {
            JsonElement v = fields.get(key);
            if (v != null && v.isJsonPrimitive() && named(v.getAsString())) {
                team = v.getAsString().trim();
                teamKey = key;
                others = fields.deepCopy();
                others.remove(key);
            }
        }
        boolean governs = governs(team);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : filter(records, others, values)) {
            String id = BackendServer.text(record.get("id"));
            Set<String> people = new HashSet<>();
            Set<String> teams = new HashSet<>();
            collect(record, null, user, people, teams);
            String keptIn = teamOf.get(id);
            JsonElement own = teamKey == null ? null : record.get(teamKey);
            // a team's own record names itself as teamId
            boolean ofTeam = keptIn == null ? own == null || agrees(own, team) || agrees(own, id)
                    : keptIn.equals(team) || teams.contains(team) || governs && resourceOf.get(id).contains(SERVICES)
                    && area(call).equals(areaOf.get(id));
            if ((ofTeam || people.contains(user)) && forUsers(record, others, user, people)) {
                out.add(record);
            }
        }
        return out;
    }

    /**
     * Whether the record is a government unit's: of a teamType 1 or 2, or kept by such a team.
     */
    boolean ofGovernment(JsonObject record) {
        return GOVERNMENT_TYPES.contains(String.valueOf(BackendServer.text(record.get("teamType"))))
                || governs(teamOf.get(BackendServer.text(record.get("id"))));
    }

    /**
     * Whether the address is that of a video: a kept file of a video type, or a name with a video's extension.
     */
    boolean isVideo(String address) {
        Matcher kept = address == null ? null : KEPT_FILE.matcher(address);
        StoredFile file = kept != null && kept.find() ? files.get(kept.group(1)) : null;
        return file != null ? file.type.startsWith("video/")
                : address != null && address.toLowerCase().matches(".*\\.(mp4|mov|m4v|avi|3gp|flv|mkv)");
    }

    private static String area(Call call) {
        return named(call.header("areaCode")) ? call.header("areaCode") : "";
    }

    /**
     * Whether the team is a government unit (teamType 1, a city's, or 2, a county's).
     */
    private boolean governs(String team) {
        JsonObject kept = find(team);
        return kept != null && GOVERNMENT_TYPES.contains(String.valueOf(BackendServer.text(kept.get("teamType"))));
    }

    private boolean forUsers(JsonObject record, JsonObject fields, String user, Set<String> people) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            String key = field.getKey();
            String asked = field.getValue().isJsonPrimitive() ? field.getValue().getAsString().trim() : "";
            if (record.has(key) || !isUser(asked, user)) {
                continue;
            }
            if (CREATOR_KEY.matcher(key).matches() ? !asked.equals(BackendServer.text(record.get("createUserId")))
                    : !people.isEmpty() && !people.contains(asked)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the ids that the value names, at any depth, to teams under a team's field, else to people where they are
     * users' (ids in texts and lists; creators' fields and ids left out).
     */
    private void collect(JsonElement value, String key, String user, Set<String> people, Set<String> teams) {
        if (key != null && (key.equals("id") || CREATOR_KEY.matcher(key).matches())) {
            return;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                collect(field.getValue(), field.getKey(), user, people, teams);
            }
        } else if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                collect(item, key, user, people, teams);
            }
        } else if (value.isJsonPrimitive()) {
            boolean team = key != null && TEAM_KEY.matcher(key).matches();
            for (String token : ID_SEPARATORS.split(value.getAsString().trim())) {
                if (team && named(token)) {
                    teams.add(token);
                } else if (!team && isUser(token, user)) {
                    people.add(token);
                }
            }
        }
    }

    /**
     * Whether the id is the asking user's or that of a signed-in account.
     */
    private boolean isUser(String id, String user) {
        return named(id) && (id.equals(user) || SignIn.USERS.equals(resourceOf.get(id)));
    }

    private static boolean named(String id) {
        return id != null && !id.trim().isEmpty() && !NOT_ASKED.contains(id.trim());
    }

    /**
     * The records that agree with the request's plain fields (paging and sorting fields, empty values and 0, -1,
     * false left out; a field the record does not have is not asked) and hold every path parameter among their
     * values.
     */
    static List<JsonObject> filter(List<JsonObject> records, JsonObject fields, List<String> values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            if (matches(record, fields, values)) {
                out.add(record);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject record, JsonObject fields, List<String> values) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            String key = field.getKey();
            if (field.getValue().isJsonArray() && !oneOf(record, key, field.getValue().getAsJsonArray())) {
                return false;
            }
            if (PAGE_KEYS.contains(key) || SIZE_KEYS.contains(key) || SORT_KEYS.contains(key)
                    || !field.getValue().isJsonPrimitive()) {
                continue;
            }
            String wanted = field.getValue().getAsString().trim();
            if (wanted.isEmpty() || NOT_ASKED.contains(wanted)) {
                continue;
            }
            JsonElement have = record.get(key);
            if (have == null) {
                if (SEARCH_KEY.matcher(key).matches() && !holds(record, wanted, false)) {
                    return false;
                }
            } else if (!agrees(have, wanted)) {
                return false;
            }
        }
        for (String value : values) {
            if (!holds(record, value, true)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the record's field of that name, or of the name less "List" (itemStatusList asks for an itemStatus),
     * agrees with one of the values asked; a record without it, or an empty list, is not asked.
     */
    private static boolean oneOf(JsonObject record, String key, JsonArray asked) {
        JsonElement have = record.has(key) ? record.get(key) : record.get(key.replaceFirst("List$", ""));
        if (have == null || !have.isJsonPrimitive() || asked.size() == 0) {
            return true;
        }
        for (JsonElement value : asked) {
            if (value.isJsonPrimitive() && agrees(have, value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean agrees(JsonElement have, String wanted) {
        if (have.isJsonArray()) {
            for (JsonElement item : have.getAsJsonArray()) {
                if (item.isJsonPrimitive() && same(item.getAsString(), wanted)) {
                    return true;
                }
            }
            return false;
        }
        if (!have.isJsonPrimitive()) {
            return true;
        }
        String text = have.getAsString();
        return same(text, wanted) || number(wanted) == null && text.contains(wanted);
    }

    private static boolean holds(JsonObject record, String wanted, boolean exact) {
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && (exact ? same(v.getAsString(), wanted) : v.getAsString().contains(wanted))) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        return x != null && y != null && x.compareTo(y) == 0;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One page of records in the shape the app's paging results read (records, list or data, total, pages, and the
     * page numbers under the names the requests use). Without paging fields it is all of them on one page.
     */
    static JsonObject page(List<JsonObject> records, JsonObject fields) {
        int total = records.size();
        int size = intField(fields, SIZE_KEYS, 0);
        int current = Math.max(1, intField(fields, PAGE_KEYS, 1));
        if (size <= 0) {
            size = Math.max(total, 1);
            current = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(total, current * size); i++) {
            items.add(records.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", items);
        page.add("list", items);
        page.add("data", items);
        page.addProperty("total", total);
        page.addProperty("pages", (total + size - 1) / size);
        page.addProperty("totalCount", total);
        page.addProperty("totalPages", (total + size - 1) / size);
        for (String key : new String[]{"current", "page", "pageNum"}) {
            page.addProperty(key, current);
        }
        for (String key : new String[]{"size", "limit", "pageSize"}) {
            page.addProperty(key, size);
        }
        // callers that read the page beside other data hold it as pageInfo (report/pageReport)
        page.add("pageInfo", shallowCopy(page));
        return page;
    }

    /**
     * The object's members in a new object, their values shared: a page answered under other names too.
     */
    static JsonObject shallowCopy(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> member : object.entrySet()) {
            copy.add(member.getKey(), member.getValue());
        }
        return copy;
    }

    private static int intField(JsonObject fields, Set<String> keys, int otherwise) {
        for (String key : keys) {
            JsonElement v = fields.get(key);
            if (v != null && v.isJsonPrimitive()) {
                BigDecimal n = number(v.getAsString());
                if (n != null) {
                    return n.intValue();
                }
            }
        }
        return otherwise;
    }

    /**
     * An id as JSON: a number when it is one (it reads as text too), else text.
     */
    static JsonPrimitive value(String id) {
        return id.matches("\\d{1,18}") ? new JsonPrimitive(Long.parseLong(id)) : new JsonPrimitive(id);
    }
}
