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
    // Search boxes: when the record has no field of that name, any of its texts may hold the words.
    private static final Pattern SEARCH_KEY = Pattern.compile(
            "(?i)keys?|keywords?|search\\w*|query(Key|Str|Content)|content|name");

    // Drafts (report/draft, approve/other/commonDraft) are not listed with the records above them.
    private static final Pattern DRAFT = Pattern.compile("(?i)draft[^/]*$");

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

    private long lastId = 1000;
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private final Map<String, String> resourceOf = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();

    private String nextId() {
        String id;
        do {
            id = String.valueOf(++lastId);
        } while (byId.containsKey(id) || files.containsKey(id));
        return id;
    }

    /**
     * Keeps record under resource with the given id, or a new one when id is empty or taken. The record also gets
     * "nounId" (customerId for resource customer) and createUserId when it has none.
     */
    JsonObject add(String resource, JsonObject record, String id, String noun, String userId) {
        if (id == null || id.isEmpty() || byId.containsKey(id)) {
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

    JsonObject find(String id) {
        return id == null ? null : byId.get(id);
    }

    /**
     * The resource the record of that id is kept under, or null.
     */
    String resourceOf(String id) {
        return id == null ? null : resourceOf.get(id);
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
        return byId.remove(id);
    }

    /**
     * The records of a resource, newest first; with children also those of the resources under it (a list of
     * follow/ also shows follow/orderFollow's).
     */
    List<JsonObject> list(String resource, boolean children) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> record : byId.entrySet()) {
            String of = resourceOf.get(record.getKey());
            if (of.equals(resource) || children && of.startsWith(resource.endsWith("/") ? resource : resource + "/")
                    && !DRAFT.matcher(of).find()) {
                out.add(record.getValue());
            }
        }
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
