// Part of the stand-in for the app's JSON backend (see BackendServer): a filed report (or its draft) as the report
// service answers it, its template's items with the values filed.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app files a report as AddReportDataDTO (basicData, templateId, version, values of {itemId, itemValue, id}) and
 * reads it back (report/reportDataInfo, report/getDraft) as DataProvideDetailsVO: basicData, fieldData.itemList (the
 * template's items: titleItem, collectItem with childNodes, each with its value and valueId) and canUpdate ("true"
 * while the template is still at the report's version). The template is the record kept with that templateId and
 * an itemList.
 */
final class Report {

    private Report() {
    }

    static boolean handles(String key) {
        return key.equals("report/reportDataInfo") || key.equals("report/getDraft");
    }

    /**
     * The report found, with its fieldData and canUpdate from its template and values; as found when it carries no
     * values or names no kept template.
     */
    static JsonElement withFields(JsonElement found, Store store) {
        if (found == null || !found.isJsonObject() || !found.getAsJsonObject().has("values")
                || !found.getAsJsonObject().get("values").isJsonArray()) {
            return found;
        }
        JsonObject report = found.getAsJsonObject();
        JsonObject template = null;
        for (JsonObject record : store.list("/", true)) {
            if (record.has("itemList") && !record.has("values") && record.has("templateId")
                    && record.get("templateId").equals(report.get("templateId"))) {
                template = record;
                break;
            }
        }
        if (template == null) {
            return found;
        }
        Map<String, JsonObject> values = new HashMap<>();
        for (JsonElement value : report.getAsJsonArray("values")) {
            if (value.isJsonObject() && value.getAsJsonObject().has("itemId")) {
                values.put(value.getAsJsonObject().get("itemId").getAsString(), value.getAsJsonObject());
            }
        }
        JsonArray items = template.get("itemList").deepCopy().getAsJsonArray();
        for (JsonElement item : items) {
            fill(item.getAsJsonObject().get("collectItem"), values);
        }
        JsonObject answer = report.deepCopy();
        JsonObject fieldData = new JsonObject();
        fieldData.add("itemList", items);
        answer.add("fieldData", fieldData);
        answer.addProperty("canUpdate", String.valueOf(template.get("version") != null
                && template.get("version").equals(report.get("version"))));
        return answer;
    }

    private static void fill(JsonElement collected, Map<String, JsonObject> values) {
        if (collected == null || !collected.isJsonArray()) {
            return;
        }
        for (JsonElement element : collected.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject value = item.has("id") ? values.get(item.get("id").getAsString()) : null;
            if (value != null) {
                item.add("value", value.get("itemValue"));
                if (value.has("id")) {
                    item.add("valueId", value.get("id"));
                }
            }
            fill(item.get("childNodes"), values);
        }
    }
}
