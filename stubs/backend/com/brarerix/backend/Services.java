// Part of the stand-in for the app's JSON backend (see BackendServer): what the enterprise services for government
// work out from what they keep about a company's matter.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A matter (item) names the units that handle it as the unit's assignment sends them: hostUnitList and coorUnitList
 * of {orgId, orgName, teamId, isHostDepartment}. item/queryItemEvaluationDetailByItemId/{id} answers the matter with
 * those units as the company's rating form reads them, the host units first: evaluationDetailList of {departmentId,
 * departmentName, departmentTeamId, isHostDepartment}. A through-train message's detail
 * (throughTrain/queryMatterDetails/{id}) answers its processingCycle: the days from the day it was made to the day it
 * was replied to, or to today while it waits (Statuses keeps both times). The statistics of the specialists and of
 * the knowledge (STATISTICS) are worked out from the records kept in the path's folder (admin/specialist,
 * wes/repository) of the asking team; repository/getUsefulBrowsingStatistics/{page}/{size}/{type} ranks the knowledge
 * by its views (type 1) or uses (type 2).
 */
final class Services {

    private static final String[] UNITS = {"hostUnitList", "coorUnitList"};
    // Per endpoint: the field whose values group the rows ("" for one answer over all the records), then each field of
    // a row: "name=field" the group's field, "name#" the count of its records, "name#field=value" the count of those
    // that hold the value, "name+field" the sum of the field (a specialist's level: 0 junior, 1 intermediate, 2 senior).
    private static final Map<String, String[]> STATISTICS = new HashMap<>();
    private static final String[] LEVELS = {"specialistNumber#", "expertNumber#specialistLevel=2",
            "middleNumber#specialistLevel=1", "primaryNumber#specialistLevel=0"};
    private static final String[] USES = {"orgCount#", "likeCount+likeCount", "pageviews+pageviews"};
    // the figure that ranks the knowledge, by the type the request's last path parameter names
    private static final Map<String, String> RANKED_BY = new HashMap<>();

    static {
        STATISTICS.put("specialist/queryDepartmentStatistics",
                with("departmentId", LEVELS, "departmentId=departmentId", "departmentName=departmentName"));
        STATISTICS.put("specialist/querySpecialistTypeStatistics",
                with("specialistType", LEVELS, "specialistTypeId=specialistType", "specialistTypeDesc=specialistTypeDesc"));
        STATISTICS.put("specialist/querySpecialistLevelStatistics", with("", LEVELS));
        STATISTICS.put("repository/getDepartmentStatistics",
                with("departmentId", USES, "organizationName=organizationName"));
        STATISTICS.put("repository/getClassificationStatistics", with("sortId", USES, "content=sortName"));
        RANKED_BY.put("1", "pageviews");
        RANKED_BY.put("2", "likeCount");
    }

    private final Store store;

    Services(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals("item/queryItemEvaluationDetailByItemId") || key.equals("throughTrain/queryMatterDetails")
                || STATISTICS.containsKey(key) || key.equals("repository/getUsefulBrowsingStatistics");
    }

    JsonElement answer(Call call) {
        if (STATISTICS.containsKey(call.route.key) || call.route.key.equals("repository/getUsefulBrowsingStatistics")) {
            return statistics(call);
        }
        JsonObject item = store.find(call.route.params.isEmpty() ? BackendServer.text(call.fields.get(
                call.route.key.startsWith("item/") ? "itemId" : "id")) : call.route.params.get(0));
        if (item == null) {
            return JsonNull.INSTANCE;
        }
        if (call.route.key.startsWith("throughTrain/")) {
            JsonObject matter = item.deepCopy();
            String made = Shapes.day(item.get("createTime"));
            String replied = Shapes.day(item.get("processTime"));
            if (made != null) {
                matter.addProperty("processingCycle", ChronoUnit.DAYS.between(LocalDate.parse(made),
                        replied == null ? LocalDate.now() : LocalDate.parse(replied)));
            }
            return matter;
        }
        JsonArray units = new JsonArray();
        for (String list : UNITS) {
            JsonElement kept = item.get(list);
            for (JsonElement unit : kept != null && kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray()) {
                JsonObject handled = unit.getAsJsonObject();
                JsonObject rated = new JsonObject();
                rated.add("departmentId", handled.get("orgId"));
                rated.add("departmentName", handled.get("orgName"));
                rated.add("departmentTeamId", handled.get("teamId"));
                rated.add("isHostDepartment", handled.get("isHostDepartment"));
                units.add(rated);
            }
        }
        JsonObject detail = item.deepCopy();
        detail.add("evaluationDetailList", units);
        return detail;
    }

    /**
     * The statistics of the records kept in the path's folder for the asking team: the rows of STATISTICS, or the
     * knowledge ranked, as a page by the page and size the path carries, or one answer where no field groups them.
     */
    private JsonElement statistics(Call call) {
        String folder = call.route.resource.substring(0, call.route.resource.lastIndexOf('/'));
        List<JsonObject> records = store.scoped(store.list(folder, false), call, new JsonObject(),
                Collections.<String>emptyList());
        List<String> params = call.route.params;
        JsonObject paging = new JsonObject();
        if (params.size() >= 2) {
            paging.addProperty("pageNum", params.get(0));
            paging.addProperty("pageSize", params.get(1));
        }
        String[] figures = STATISTICS.get(call.route.key);
        if (figures == null) {
            String by = RANKED_BY.getOrDefault(params.isEmpty() ? "" : params.get(params.size() - 1), "likeCount");
            List<JsonObject> ranked = new ArrayList<>(records);
            ranked.sort(Comparator.comparing((JsonObject record) -> Crm.number(record.get(by))).reversed());
            return Store.page(ranked, paging);
        }
        if (figures[0].isEmpty()) {
            return row(records, figures);
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject record : records) {
            String value = BackendServer.text(record.get(figures[0]));
            if (value != null) {
                groups.computeIfAbsent(value, v -> new ArrayList<>()).add(record);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> group : groups.values()) {
            rows.add(row(group, figures));
        }
        return Store.page(rows, paging);
    }

    /**
     * One row of the figures (all but the first, the grouping field) over the records.
     */
    private static JsonObject row(List<JsonObject> records, String[] figures) {
        JsonObject row = new JsonObject();
        for (int i = 1; i < figures.length; i++) {
            String figure = figures[i];
            int at = figure.indexOf('#') >= 0 ? figure.indexOf('#') : figure.indexOf('+') >= 0 ? figure.indexOf('+')
                    : figure.indexOf('=');
            String name = figure.substring(0, at);
            String of = figure.substring(at + 1);
            if (figure.charAt(at) == '=') {
                row.add(name, records.get(0).get(of));
            } else if (figure.charAt(at) == '+') {
                row.addProperty(name, Crm.sum(records, of));
            } else {
                int count = 0;
                for (JsonObject record : records) {
                    count += of.isEmpty() || String.valueOf(BackendServer.text(record.get(of.substring(0,
                            of.indexOf('='))))).equals(of.substring(of.indexOf('=') + 1)) ? 1 : 0;
                }
                row.addProperty(name, count);
            }
        }
        return row;
    }

    private static String[] with(String by, String[] counts, String... fields) {
        List<String> figures = new ArrayList<>();
        figures.add(by);
        Collections.addAll(figures, fields);
        Collections.addAll(figures, counts);
        return figures.toArray(new String[0]);
    }
}
