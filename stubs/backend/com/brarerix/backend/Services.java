// Part of the stand-in for the app's JSON backend (see BackendServer): what the enterprise services for government
// work out from what they keep about a company's matter.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * A matter (item) names the units that handle it as the unit's assignment sends them: hostUnitList and coorUnitList
 * of {orgId, orgName, teamId, isHostDepartment}. item/queryItemEvaluationDetailByItemId/{id} answers the matter with
 * those units as the company's rating form reads them, the host units first: evaluationDetailList of {departmentId,
 * departmentName, departmentTeamId, isHostDepartment}. A through-train message's detail
 * (throughTrain/queryMatterDetails/{id}) answers its processingCycle: the days from the day it was made to the day it
 * was replied to, or to today while it waits (Statuses keeps both times).
 */
final class Services {

    private static final String[] UNITS = {"hostUnitList", "coorUnitList"};

    private final Store store;

    Services(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals("item/queryItemEvaluationDetailByItemId") || key.equals("throughTrain/queryMatterDetails");
    }

    JsonElement answer(Call call) {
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
}
