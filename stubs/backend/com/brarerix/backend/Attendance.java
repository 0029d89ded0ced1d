// Part of the stand-in for the app's JSON backend (see BackendServer): the attendance service's answer for one day of
// the clock-in screen, the employee's clock rule with the day's punches and the punch due next with its status.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The app asks for a day (queryEmployeeclockcard/clockrule) with ClockRuleRequest (companyId, employeeId,
 * userPhoneDate: the phone's time, searchDate: the day) and reads ClockRuleModel: the rule's ruleType, workTime (a
 * JSON list of {begin, end} periods), allowOutwork, cardCount, pleaseTimesCard and addClockSiteDTOS (each site with
 * its rule's id as ruleUnionId), oaEmployeePunchCardVos (per period the in punch as puncardVo and the out punch as
 * offPunCardVo) and oaEmployeePunchCardVo, the punch due next (in or out of the first period not punched, its status
 * from the phone's time against the period's begin or end), which the app posts to clockcard/addpunchcard. The rule
 * is the newest kept under clockrule beside the endpoint for the company and employee (its employeeId may be a
 * list); without one the answer is null (no rule). A day with every period punched answers sysCode 300002 (done).
 */
final class Attendance {

    private static final String DAY = "attendance/queryEmployeeclockcard";
    // the resources beside the endpoint that keep the rules and the punches (what clockcard/addpunchcard keeps)
    private static final String RULES = "clockrule";
    private static final String PUNCHES = "clockcard";
    // the day with every period punched
    private static final int DONE = 300002;

    private final Store store;

    Attendance(Store store) {
        this.store = store;
    }

    boolean handles(String key) {
        return key.equals(DAY);
    }

    JsonElement answer(Call call) {
        String folder = call.route.resource.substring(0, call.route.resource.lastIndexOf('/') + 1);
        String employeeId = BackendServer.text(call.fields.get("employeeId"));
        JsonObject asked = new JsonObject();
        asked.add("companyId", call.fields.get("companyId"));
        asked.add("employeeId", call.fields.get("employeeId"));
        List<JsonObject> rules = Store.filter(store.list(folder + RULES, false), asked, Collections.<String>emptyList());
        if (employeeId == null || rules.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject rule = rules.get(0);
        String now = BackendServer.text(call.fields.get("userPhoneDate"));
        if (now == null || now.length() < 16) {
            now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
        String day = BackendServer.text(call.fields.get("searchDate"));
        day = day == null || day.length() < 10 ? now.substring(0, 10) : day.substring(0, 10);

        JsonObject answer = rule.deepCopy();
        if (answer.has("addClockSiteDTOS") && answer.get("addClockSiteDTOS").isJsonArray()) {
            for (JsonElement site : answer.getAsJsonArray("addClockSiteDTOS")) {
                if (site.isJsonObject() && !site.getAsJsonObject().has("ruleUnionId")) {
                    site.getAsJsonObject().add("ruleUnionId", rule.get("id"));
                }
            }
        }
        JsonArray periods = new JsonArray();
        String workTime = BackendServer.text(rule.get("workTime"));
        if (workTime != null) {
            periods = new JsonParser().parse(workTime).getAsJsonArray();
        }

        // the employee's punches of the day, oldest first, by period (punchCardCount)
        List<JsonObject> punches = new ArrayList<>();
        for (JsonObject punch : store.list(folder + PUNCHES, false)) {
            if (employeeId.equals(BackendServer.text(punch.get("employeeId"))) && (onDay(punch, "punchCardTime", day)
                    || onDay(punch, "punchOffCardTime", day))) {
                punches.add(0, punch);
            }
        }
        int count = periods.size();
        for (JsonObject punch : punches) {
            count = Math.max(count, number(punch.get("punchCardCount")));
        }
        JsonArray pairs = new JsonArray();
        JsonObject next = null;
        for (int period = 1; period <= Math.max(count, 1); period++) {
            JsonObject in = null;
            JsonObject out = null;
            for (JsonObject punch : punches) {
                if (number(punch.get("punchCardCount")) == period) {
                    in = onDay(punch, "punchCardTime", day) ? punch : in;
                    out = onDay(punch, "punchOffCardTime", day) ? punch : out;
                }
            }
            if (in != null || out != null) {
                JsonObject pair = new JsonObject();
                pair.add("puncardVo", in);
                pair.add("offPunCardVo", out);
                pairs.add(pair);
            }
            if (next == null && (in == null || out == null)) {
                JsonObject times = period <= periods.size() && periods.get(period - 1).isJsonObject()
                        ? periods.get(period - 1).getAsJsonObject() : new JsonObject();
                next = due(rule, period, in == null, BackendServer.text(times.get("begin")),
                        BackendServer.text(times.get("end")), day, now);
            }
        }
        answer.add("oaEmployeePunchCardVos", pairs);
        answer.add("oaEmployeePunchCardVo", next);
        if (next == null) {
            answer.addProperty("sysCode", DONE);
        }
        return answer;
    }

    /**
     * The punch due: in (on time till the period's begin, late after it) or out (early before the period's end, on
     * time from then on), with the times the rule asks for.
     */
    private static JsonObject due(JsonObject rule, int period, boolean in, String begin, String end, String day,
                                  String now) {
        String time = now.substring(11, 16);
        JsonObject punch = new JsonObject();
        punch.addProperty("punchCardCount", period);
        punch.add("clockRuleId", rule.get("id"));
        if (in) {
            boolean late = begin != null && time.compareTo(begin) > 0;
            punch.addProperty("punchCardStatusCode", late ? 100002 : 100001);
            punch.addProperty("punchCardStatus", late ? "迟到" : "正常上班");
        } else {
            boolean early = end != null && time.compareTo(end) < 0;
            punch.addProperty("punchCardOffStatusCode", early ? 100006 : 100005);
            punch.addProperty("punchCardOffStatus", early ? "早退" : "正常下班");
        }
        if (begin != null) {
            punch.addProperty("shouldClockRuleTime", day + " " + begin + ":00");
        }
        if (end != null) {
            punch.addProperty("shouldOffClockRuleTime", day + " " + end + ":00");
        }
        return punch;
    }

    private static boolean onDay(JsonObject punch, String field, String day) {
        String time = BackendServer.text(punch.get(field));
        return time != null && time.startsWith(day);
    }

    private static int number(JsonElement value) {
        String text = BackendServer.text(value);
        return text == null || !text.matches("\\d{1,9}") ? 0 : Integer.parseInt(text);
    }
}
