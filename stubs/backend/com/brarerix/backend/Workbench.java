// Part of the stand-in for the app's JSON backend (see BackendServer): the workbench, the menus with the modules each
// offers, and the modules each user chose to show.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menus are the records kept under module/app/workbenchModule (menuId, menuCode, menuName, moduleAllList).
 * app/editWorkbenchModule keeps the modules the user shows, as the edit screen sends them: moduleList of {id, sort}
 * for all menus at once. app/queryWorkbenchModule answers ModuleLoginResult: moduleList of the menus, each with the
 * user's shown modules of its moduleAllList as moduleViewList in sort order and statusView 0 for a shown module,
 * 1 for the others (as the edit screen reads it). Until the user saves a choice, a menu shows what it was kept with.
 */
final class Workbench {

    private final Store store;
    private final Map<String, JsonArray> shown = new HashMap<>();

    Workbench(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals("app/queryWorkbenchModule") || key.equals("app/editWorkbenchModule");
    }

    JsonElement answer(Call call) {
        String userId = String.valueOf(call.header("userId"));
        if (call.route.key.equals("app/editWorkbenchModule")) {
            JsonElement chosen = call.fields.get("moduleList");
            if (chosen != null && chosen.isJsonArray()) {
                shown.put(userId, chosen.getAsJsonArray().deepCopy());
            }
            return JsonNull.INSTANCE;
        }
        JsonArray choice = shown.get(userId);
        JsonArray menus = new JsonArray();
        List<JsonObject> kept = store.list(call.route.resource, false);
        Collections.reverse(kept);
        for (JsonObject record : kept) {
            JsonObject menu = record.deepCopy();
            if (choice != null && menu.has("moduleAllList") && menu.get("moduleAllList").isJsonArray()) {
                List<JsonObject> view = new ArrayList<>();
                for (JsonElement item : menu.getAsJsonArray("moduleAllList")) {
                    JsonObject module = item.getAsJsonObject();
                    Integer sort = sortOf(choice, module.get("id"));
                    module.addProperty("statusView", sort == null ? 1 : 0);
                    if (sort != null) {
                        module.addProperty("sort", sort);
                        view.add(module);
                    }
                }
                view.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
                JsonArray viewList = new JsonArray();
                for (JsonObject module : view) {
                    viewList.add(module);
                }
                menu.add("moduleViewList", viewList);
            }
            menus.add(menu);
        }
        JsonObject result = new JsonObject();
        result.add("moduleList", menus);
        return result;
    }

    private static Integer sortOf(JsonArray choice, JsonElement id) {
        if (id == null || !id.isJsonPrimitive()) {
            return null;
        }
        for (JsonElement item : choice) {
            JsonObject chosen = item.getAsJsonObject();
            if (chosen.has("id") && id.getAsString().equals(chosen.get("id").getAsString())) {
                return chosen.has("sort") && !chosen.get("sort").isJsonNull() ? chosen.get("sort").getAsInt() : 0;
            }
        }
        return null;
    }
}
