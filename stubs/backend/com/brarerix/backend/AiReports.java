// Part of the stand-in for the app's JSON backend (see BackendServer): the AI reports (智能分析). The analysis behind
// them is a service not rebuilt here: a report is ready as soon as it is made, and what it focuses on is what the
// stand-in can count, the records it keeps for the report's modules over the report's period.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The modules a report can cover are reference.json's aiReportModules, which customReportModules offers by group
 * (oaModules, crmModules, hrmModules): each counts the records kept under its resource (and below it) that hold its
 * field, where it names one. A report counts, per module, the records kept in the team and made in its period (by
 * createTime; one without a time was made today, as the stand-in keeps records for one run), by its people: those
 * picked (dataScopeType 1), the members of the departments picked (2; every member for the team itself), or anyone
 * for a team's report. Its focus compares each count with the period before (the month before a month's, else as
 * many days before): reportFocusList, the grid of a 综合 report (type 4), has each count with its trend (1 more, 2
 * fewer, 0 the same), reportFocus, the text of the other kinds, each count beside the one before, and the list's
 * content the counts that are not 0. Its aiDetailChartList, the pages of its detail (查看详情), has a line chart
 * (chartType 1) per module: the module's count on each day of the period, and the period's count as markNumber.
 * A custom report (aiReport/customReport) is made when it is kept, over the modules picked (all when none is):
 * status 2 (已生成), its kind (type) by the groups picked (1 工作 for OA alone, 2 销售 for CRM alone, 3 人事 for HRM
 * alone, else 4 综合), desc in the words the detail's picture matches (个人 or 团队, 周, 月 or 自定义, the kind, 报告),
 * timeCycle, and for its list a title as name(scope): whose data over what period, and the scope 个人 for the user
 * alone, 多人 for people, 团队 for departments; its days (MM.dd-MM.dd), timeType (2 a week, 3 a month, 4 other) and
 * its maker as userId (the list asks for the user's).
 * aiReportList/myTeam answers the team's reports of last week and of last month (weekReportList, monthReportList),
 * aiReportList/oneself the user's own, each made the same way over every module when first asked; aiDetails/{id} a
 * report, which the user has read from then on.
 */
final class AiReports {

    private static final String FOLDER = "/api-bi/api/v1/aiReport/";
    // the week's and month's reports are kept where aiDetails and aiPage read (the resource aiReport/ai)
    private static final String PERIODIC = FOLDER + "ai";
    private static final Set<String> VERBS = new HashSet<>(Arrays.asList("aiReportList", "aiDetails",
            "customReport", "customReportModules"));
    // the module groups and the kind of a report over one group alone (type), the kind over several last
    private static final String[] GROUPS = {"oaModules", "crmModules", "hrmModules"};
    private static final String[] KINDS = {"工作", "销售", "人事", "综合"};
    private static final int ALL_KINDS = 4;
    private static final String GENERATED = "2";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM/dd");

    private final Store store;
    private final Reference reference;

    AiReports(Store store, Reference reference) {
        this.store = store;
        this.reference = reference;
    }

    boolean handles(Call call) {
        return VERBS.contains(verb(call));
    }

    /**
     * The segment after aiReport (aiReportList/myTeam: aiReportList), or "".
     */
    private static String verb(Call call) {
        int at = call.segments.indexOf("aiReport");
        return at < 0 || at + 1 >= call.segments.size() ? "" : call.segments.get(at + 1);
    }

    JsonElement answer(Call call) {
        String viewer = call.header("userId");
        String team = String.valueOf(call.header("teamId"));
        List<String> segments = call.segments;
        switch (verb(call)) {
            case "customReportModules":
                return reference.aiReportModules();
            case "customReport":
                JsonObject report = store.keep(call.route.resource, BackendServer.record(call.fields), null,
                        call.route.noun, call);
                custom(report, viewer, team);
                return report;
            case "aiDetails":
                String id = segments.get(segments.size() - 1);
                JsonObject kept = store.find(id);
                if (kept == null || !store.resourceOf(id).startsWith(FOLDER)) {
                    return JsonNull.INSTANCE;
                }
                if (!Teams.texts(kept.get("readUserIds")).contains(viewer)) {
                    kept.add("readUserIds", kept.has("readUserIds") ? kept.get("readUserIds") : new JsonArray());
                    kept.getAsJsonArray("readUserIds").add(viewer);
                }
                return kept;
            default:
                boolean ofTeam = !segments.get(segments.size() - 1).equals("oneself");
                JsonObject reports = new JsonObject();
                reports.add("weekReportList", shown(periodic(call, ofTeam, false), viewer));
                reports.add("monthReportList", shown(periodic(call, ofTeam, true), viewer));
                return reports;
        }
    }

    /**
     * Makes the custom report as it is kept (see the class).
     */
    private void custom(JsonObject report, String viewer, String team) {
        List<String> scope = Teams.texts(report.get("dataScope"));
        boolean people = "1".equals(BackendServer.text(report.get("dataScopeType")));
        List<String> names = new ArrayList<>();
        for (String id : scope) {
            JsonObject org = people ? null : store.find(id);
            names.add(people ? name(team, id) : org == null ? ""
                    : String.valueOf(BackendServer.text(org.get(org.has("deptName") ? "deptName" : "teamName"))));
        }
        String dateType = BackendServer.text(report.get("dateType"));
        String period = "2".equals(dateType) ? "周" : "3".equals(dateType) ? "月" : "自定义";
        String scopeType = !people ? "团队" : scope.equals(Collections.singletonList(viewer)) ? "个人" : "多人";
        Oa.fill(report, "title", String.join("、", names) + "的" + period + "报告(" + scopeType + ")");
        List<JsonObject> modules = new ArrayList<>();
        int groups = 0;
        int kind = ALL_KINDS;
        for (int i = 0; i < GROUPS.length; i++) {
            List<String> picked = Teams.texts(report.get(GROUPS[i]));
            for (JsonElement module : reference.aiReportModules().getAsJsonArray(GROUPS[i])) {
                if (picked.contains(BackendServer.text(module.getAsJsonObject().get("id")))) {
                    modules.add(module.getAsJsonObject());
                }
            }
            groups += picked.isEmpty() ? 0 : 1;
            kind = picked.isEmpty() ? kind : i + 1;
        }
        if (!report.has("type")) {
            report.addProperty("type", groups == 1 ? kind : ALL_KINDS);
        }
        String start = Shapes.day(report.get("startDate"));
        String end = Shapes.day(report.get("endDate"));
        report.addProperty("timeType", "2".equals(dateType) || "3".equals(dateType) ? Integer.parseInt(dateType) : 4);
        Oa.fill(report, "userId", viewer);
        Oa.fill(report, "status", GENERATED);
        String desc = (people ? "个人" : "团队") + period + KINDS[report.get("type").getAsInt() - 1] + "报告";
        report.addProperty("desc", desc);
        if (start != null && end != null) {
            Oa.fill(report, "dateScope",
                    start.substring(5).replace('-', '.') + "-" + end.substring(5).replace('-', '.'));
            focus(report, modules.isEmpty() ? all() : modules, people(report, people, team), team,
                    LocalDate.parse(start), LocalDate.parse(end), "3".equals(dateType));
        }
    }

    /**
     * The team's (or the user's own) report of last week or last month, made over every module when first asked.
     */
    private JsonObject periodic(Call call, boolean ofTeam, boolean month) {
        String team = String.valueOf(call.header("teamId"));
        String viewer = call.header("userId");
        String scope = ofTeam ? "myTeam" : "oneself";
        LocalDate today = LocalDate.now();
        LocalDate from = month ? today.minusMonths(1).withDayOfMonth(1) : today.with(DayOfWeek.MONDAY).minusWeeks(1);
        LocalDate to = month ? from.plusMonths(1).minusDays(1) : from.plusDays(6);
        for (JsonObject kept : store.list(PERIODIC, false)) {
            if (scope.equals(BackendServer.text(kept.get("scope"))) && team.equals(BackendServer.text(kept.get("teamId")))
                    && from.format(DAY).equals(BackendServer.text(kept.get("startDate")))
                    && (ofTeam || String.valueOf(viewer).equals(BackendServer.text(kept.get("userId"))))) {
                return kept;
            }
        }
        String desc = (ofTeam ? "团队" : "个人") + (month ? "月" : "周") + KINDS[ALL_KINDS - 1] + "报告";
        JsonObject report = new JsonObject();
        report.addProperty("scope", scope);
        report.addProperty("teamId", team);
        report.addProperty("userId", viewer);
        report.addProperty("title", desc);
        report.addProperty("desc", desc);
        report.addProperty("type", ALL_KINDS);
        report.addProperty("timeType", month ? 3 : 2);
        report.addProperty("startDate", from.format(DAY));
        report.addProperty("endDate", to.format(DAY));
        report.addProperty("dateScope", from.format(MONTH_DAY) + "~" + to.format(MONTH_DAY));
        report.addProperty("status", GENERATED);
        focus(report, all(), ofTeam ? null : Collections.singleton(viewer), team, from, to, month);
        return store.keep(PERIODIC, report, null, "", call);
    }

    /**
     * Gives the report its period and focus: per module the records counted in the period and in the one before.
     */
    private void focus(JsonObject report, List<JsonObject> modules, Set<String> people, String team, LocalDate from,
                       LocalDate to, boolean month) {
        LocalDate before = month ? from.minusMonths(1).withDayOfMonth(1)
                : from.minusDays(ChronoUnit.DAYS.between(from, to) + 1);
        LocalDate beforeEnd = from.minusDays(1);
        String last = month ? "上月" : report.get("desc").getAsString().contains("周") ? "上周" : "上期";
        JsonArray list = new JsonArray();
        List<String> lines = new ArrayList<>();
        List<String> made = new ArrayList<>();
        JsonArray charts = new JsonArray();
        for (JsonObject module : modules) {
            int now = count(module, people, team, from, to);
            int then = count(module, people, team, before, beforeEnd);
            String name = module.get("name").getAsString();
            String unit = module.get("unit").getAsString();
            charts.add(chart(module, name, unit, people, team, from, to, now));
            JsonObject item = new JsonObject();
            item.addProperty("desc", name + " " + now + unit);
            item.addProperty("trend", now > then ? 1 : now < then ? 2 : 0);
            list.add(item);
            lines.add(name + " " + now + unit + "（" + last + " " + then + unit + "）");
            if (now > 0) {
                made.add(name + " " + now + unit);
            }
        }
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        report.addProperty("timeCycle", from.format(shown) + "-" + to.format(shown));
        report.add("reportFocusList", list);
        report.addProperty("reportFocus", String.join("<br>", lines));
        report.addProperty("content", made.isEmpty() ? "没有新记录" : String.join("，", made));
        report.add("aiDetailChartList", charts);
    }

    /**
     * The module's page of the detail: its records counted on each day of the period as one line, and their total.
     */
    private JsonObject chart(JsonObject module, String name, String unit, Set<String> people, String team,
                             LocalDate from, LocalDate to, int total) {
        JsonArray days = new JsonArray();
        JsonArray counts = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            days.add(day.format(MONTH_DAY));
            JsonObject point = new JsonObject();
            point.addProperty("data", String.valueOf(count(module, people, team, day, day)));
            counts.add(point);
        }
        JsonObject line = new JsonObject();
        line.addProperty("lineName", name);
        line.add("dataList", counts);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject lineChart = new JsonObject();
        lineChart.add("lineAbscissaList", days);
        lineChart.add("lineOrdinateList", lines);
        JsonObject chart = new JsonObject();
        chart.add("moduleType", module.get("moduleType"));
        chart.addProperty("moduleName", name);
        chart.addProperty("chartType", 1);
        chart.addProperty("chartTitle", "每日" + name + "（" + unit + "）");
        chart.addProperty("markNumber", String.valueOf(total));
        chart.add("lineChart", lineChart);
        return chart;
    }

    /**
     * The module's records kept in the team, made by the people (anyone for null) from one day to another.
     */
    private int count(JsonObject module, Set<String> people, String team, LocalDate from, LocalDate to) {
        String holds = BackendServer.text(module.get("holds"));
        int count = 0;
        for (JsonObject record : store.list(module.get("resource").getAsString(), true)) {
            String day = Shapes.day(record.get("createTime"));
            LocalDate made = day == null ? LocalDate.now() : LocalDate.parse(day);
            boolean inTeam = team.equals(store.teamOf(BackendServer.text(record.get("id"))))
                    || team.equals(BackendServer.text(record.get("teamId")));
            if (inTeam && (holds == null || record.has(holds)) && !made.isBefore(from) && !made.isAfter(to)
                    && (people == null || people.contains(BackendServer.text(record.get("createUserId"))))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The people whose records a custom report counts: those picked, or the members of the departments picked.
     */
    private Set<String> people(JsonObject report, boolean people, String team) {
        List<String> scope = Teams.texts(report.get("dataScope"));
        if (people) {
            return new HashSet<>(scope);
        }
        Set<String> members = new HashSet<>();
        for (JsonObject person : Teams.people(store, team)) {
            if (scope.contains(team) || scope.contains(BackendServer.text(person.get("departmentIdMaster")))) {
                members.add(BackendServer.text(person.get("userId")));
            }
        }
        return members;
    }

    private List<JsonObject> all() {
        List<JsonObject> modules = new ArrayList<>();
        for (String group : GROUPS) {
            for (JsonElement module : reference.aiReportModules().getAsJsonArray(group)) {
                modules.add(module.getAsJsonObject());
            }
        }
        return modules;
    }

    /**
     * The report as the list shows it to the user: whether they have read it.
     */
    private static JsonArray shown(JsonObject report, String viewer) {
        JsonObject shown = report.deepCopy();
        shown.addProperty("read", Teams.texts(report.get("readUserIds")).contains(viewer));
        JsonArray list = new JsonArray();
        list.add(shown);
        return list;
    }

    /**
     * The name of the team's member or the user of that id.
     */
    private String name(String team, String id) {
        JsonObject person = Teams.person(store, team, id);
        person = person == null ? store.user(id) : person;
        return person == null ? "" : String.valueOf(BackendServer.text(person.get("userName")));
    }
}
