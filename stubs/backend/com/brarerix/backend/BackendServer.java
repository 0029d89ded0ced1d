// Stand-in for the app's JSON backend (the servers behind https://api.example, https://service.example,
// https://crm-api.example, https://hrm-api.example, ...), which can't be had. Written from this app's calls: a small
// HTTP server on loopback that keeps what the app sends and answers from what it keeps, in the app's envelope
// {"code": 200, "sysCode": 200, "message": ..., "data": ...}, so that a record created on one screen is the one
// listed and opened on the next. The app talks to it when the system property esp.backend holds its base URL
// (http://127.0.0.1:PORT/): the network layer then sends every request there with the same path and query.
// Payment endpoints answer unpaid orders; no canned answers.
package com.brarerix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * What a request does is read from its path (see Route): the verb of the last name segment says create, update,
 * delete or query, and the path less that verb names the resource. Sign-in is in SignIn, the clock-in day in
 * Attendance, what the office services work out (statuses, flows, figures) in Oa, the AI reports in AiReports, a
 * matter's units to rate in Services, the form of each answer's data in Shapes. Uploaded files, and the QR codes it
 * answers, are served back under /files/.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static BackendServer running;
    private static boolean verbose;

    private final HttpServer server;
    private final String baseUrl;
    private final Store store = new Store();
    private final SignIn signIn = new SignIn(store);
    private final Workbench workbench = new Workbench(store);
    private final Mail mail = new Mail(store);
    private final Attendance attendance = new Attendance(store);
    private final Teams teams = new Teams(store);
    private final Reference reference = new Reference(store);
    private final Crm crm = new Crm(store);
    private final Hrm hrm = new Hrm(store, reference);
    private final Oa oa = new Oa(store);
    private final AiReports aiReports = new AiReports(store, reference);
    private final Services services = new Services(store);
    private final Messages messages = new Messages(store);

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts the server on the loopback port (0 for a free one), or keeps the one already running, and returns its
     * base URL, the value for the system property esp.backend.
     */
    public static synchronized String start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running.baseUrl;
    }

    /**
     * The running server's base URL, or null.
     */
    public static synchronized String getBaseUrl() {
        return running == null ? null : running.baseUrl;
    }

    /**
     * Stops the server; what it kept is dropped.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /**
     * Starts the server on the port given (default 0, a free one) and prints its base URL.
     */
    public static void main(String[] args) {
        verbose = true;
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            if (call.segments.size() == 3 && call.segments.get(0).equals("files")) {
                Store.StoredFile file;
                synchronized (store) {
                    file = store.file(call.segments.get(1));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, file.type, file.bytes);
                }
                return;
            }
            JsonElement data;
            synchronized (store) {
                data = oa.complete(call, answer(call));
            }
            if (Shapes.of(call.route.key, call.path) == 'Z') {
                data = JsonNull.INSTANCE;
            }
            if (verbose) {
                System.out.println(call.method + " " + call.path + " -> " + call.route.kind + " "
                        + call.route.resource);
            }
            reply(exchange, 200, "操作成功", data);
        } catch (Refusal e) {
            reply(exchange, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            if (verbose) {
                e.printStackTrace();
            }
            reply(exchange, 500, String.valueOf(e.getMessage()), JsonNull.INSTANCE);
        }
    }

    /**
     * A failure the service answers with its own code (Mail: no mailbox bound).
     */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private JsonElement answer(Call call) {
        Route route = call.route;
        char shape = Shapes.of(route.key, call.path);
        if (shape == 'T') {
            return Shapes.eachInAList(answer(call, 'L'));
        }
        return answer(call, shape);
    }

    private JsonElement answer(Call call, char shape) {
        Route route = call.route;
        if (!call.uploads.isEmpty()) {
            return upload(call, shape);
        }
        if (signIn.handles(call.path)) {
            return signIn.answer(call, shape);
        }
        if (workbench.handles(route.key)) {
            return workbench.answer(call);
        }
        if (mail.handles(route.key)) {
            return mail.answer(call, shape);
        }
        if (messages.handles(route.key)) {
            return messages.answer(call);
        }
        if (attendance.handles(route.key)) {
            return attendance.answer(call);
        }
        if (teams.handles(call)) {
            return reference.withIndustry(route.key, teams.answer(call, shape), call);
        }
        if (reference.handles(route.key)) {
            return reference.answer(call);
        }
        if (crm.handles(route.key)) {
            return crm.answer(call);
        }
        if (hrm.handles(route.key)) {
            return hrm.answer(call);
        }
        if (aiReports.handles(call)) {
            return aiReports.answer(call);
        }
        if (oa.handles(call)) {
            return oa.answer(call);
        }
        if (services.handles(route.key)) {
            return services.answer(call);
        }
        switch (route.kind) {
            case PAY:
                return pay(call, shape);
            case CREATE:
                return create(call, shape);
            case UPDATE:
            case ACTION:
                return update(call, shape);
            case DELETE:
                return delete(call, shape);
            default:
                Statuses.askTab(call);
                pageInPath(call);
                if (Shapes.failsWhenNameTaken(route.key) && nameTaken(call)) {
                    throw new IllegalStateException("名称已存在");
                }
                JsonElement found = query(call, shape);
                if (found.isJsonNull() && Shapes.failsWhenMissing(route.key)) {
                    throw new IllegalStateException("暂无数据");
                }
                if (found.isJsonNull() && Shapes.emptyWhenMissing(route.key)) {
                    return new JsonObject();
                }
                // a filed report with its template's items and values (Report), the home page with the team's
                // applications and the app store's with its industry (Reference)
                found = Report.handles(route.key) ? Report.withFields(found, store) : shown(found);
                return reference.withIndustry(route.key, reference.withApps(route.key, found, call), call);
        }
    }

    /**
     * Takes the page number and size that a path carries (report/templateList/{type}/{page}/{size}) as the request's
     * paging fields instead of values a record must hold: the last two whole numbers in a row, the first from 1 to
     * the second, that name no kept record (so type 2's page 2 of 10 is 2/2/10, not page 2 of 2).
     */
    private void pageInPath(Call call) {
        List<String> params = call.route.params;
        for (int i = params.size() - 2; i >= 0; i--) {
            String page = params.get(i);
            String size = params.get(i + 1);
            if (page.matches("\\d{1,9}") && size.matches("\\d{1,9}") && Integer.parseInt(page) >= 1
                    && Integer.parseInt(page) <= Integer.parseInt(size) && store.find(page) == null
                    && store.find(size) == null) {
                call.fields.addProperty("pageNum", Integer.parseInt(page));
                call.fields.addProperty("pageSize", Integer.parseInt(size));
                params.subList(i, i + 2).clear();
                return;
            }
        }
    }

    /**
     * Whether a record of the resource that the request's other fields match already carries one of the names it
     * asks about (a field ending in Name, the same text).
     */
    private boolean nameTaken(Call call) {
        for (JsonObject record : matching(call, call.route.resource, false, call.route.params)) {
            for (Map.Entry<String, JsonElement> field : call.fields.entrySet()) {
                String asked = text(field.getValue());
                if (field.getKey().endsWith("Name") && asked != null && asked.equals(text(record.get(field.getKey())))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The body (or the form fields) as a new record, or merged into the record of this resource, or of a kind of it,
     * that its id names (saveOrUpdate).
     */
    private JsonElement create(Call call, char shape) {
        List<JsonObject> made = new ArrayList<>();
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement item : call.body.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    made.add(keep(call, record(item.getAsJsonObject())));
                }
            }
        } else {
            made.add(keep(call, record(call.fields)));
        }
        for (JsonObject record : made) {
            Statuses.made(call, record);
            mark(call, record);
            messages.made(call, record);
        }
        return shaped(shape, made.isEmpty() ? null : made.get(0), made);
    }

    private JsonObject keep(Call call, JsonObject record) {
        Route route = call.route;
        String id = text(record.get("id"));
        JsonObject old = store.find(id);
        String of = old == null ? null : store.resourceOf(id);
        if (route.resource.equals(of) || of != null && Route.isKindOf(route.noun, Route.nounOf(of))) {
            // lawReport/saveAfterReport {id: a filing}: the after-report is that filing's
            merge(old, record);
            crm.kept(call, old, false);
            return old;
        }
        if (of != null && !record.has(Route.nounOf(of) + "Id")) {
            // circle/addComment {id: a moment's id}: a new comment that names the moment as dynamicStateId
            record.add(Route.nounOf(of) + "Id", record.get("id"));
        }
        JsonObject made = store.keep(route.resource, record, id, route.noun, call);
        crm.kept(call, made, true);
        return made;
    }

    /**
     * Merges the request into the records it names (and moves them where the path moves them, Route.movesTo). An
     * update that names none is stored as a new record; other actions (approve, cancel, transfer, ...) then change
     * nothing.
     */
    private JsonElement update(Call call, char shape) {
        List<JsonObject> targets = new ArrayList<>();
        for (String id : namedIds(call, true, false)) {
            JsonObject record = store.find(id);
            if (record != null && !targets.contains(record)) {
                targets.add(record);
            }
        }
        if (targets.isEmpty()) {
            return call.route.kind == Route.Kind.UPDATE ? create(call, shape) : shaped(shape, null, targets);
        }
        JsonObject changes = record(call.fields);
        for (JsonObject target : targets) {
            merge(target, changes);
            crm.kept(call, target, false);
            mark(call, target);
            if (call.route.movesTo != null) {
                store.move(target.get("id").getAsString(), call.route.movesTo);
            }
        }
        return shaped(shape, targets.get(0), targets);
    }

    /**
     * Gives the statuses that the path's action leaves (Statuses) to the record the request names under its folder's
     * id where it made one of its own (item/comment {itemId}: the matter replied to), else to the record.
     */
    private void mark(Call call, JsonObject record) {
        if (Statuses.changes(call.route.key)) {
            JsonObject named = store.find(text(call.fields.get(call.route.folder + "Id")));
            Statuses.leave(call.route.key, named == null || call.route.folder.isEmpty() ? record : named,
                    Teams.person(store, call.header("teamId"), call.header("userId")));
        }
    }

    private JsonElement delete(Call call, char shape) {
        List<JsonObject> dropped = new ArrayList<>();
        for (String id : namedIds(call, false, false)) {
            JsonObject record = store.remove(id);
            if (record != null) {
                dropped.add(record);
            }
        }
        if (shape == 'L') {
            return shaped(shape, null, store.scoped(store.list(call.route.resource, true), call, new JsonObject(),
                    new ArrayList<String>()));
        }
        return shape == 0 ? JsonNull.INSTANCE : shaped(shape, dropped.isEmpty() ? null : dropped.get(0), dropped);
    }

    /**
     * One record when the request names one (by id, resourceId, a path parameter, or for user/team resources the
     * header), or the last that matches for detail-like endpoints; else the matching records as a page.
     */
    private JsonElement query(Call call, char shape) {
        Route route = call.route;
        String[] byDay = Shapes.dayGroups(route.key);
        if (byDay != null) {
            return Store.page(dayGroups(call, byDay[0], byDay[1], byDay[2]), call.fields);
        }
        List<JsonObject> matching = matching(call, route.resource, false, route.params);
        if (Shapes.manuals(route.key)) {
            return manuals(matching(call, route.resource, true, route.params));
        }
        String[] counts = Shapes.counts(route.key);
        if (counts != null) {
            return counted(matching(call, route.resource, true, route.params), counts);
        }
        String withRecords = Shapes.withRecords(route.key);
        if (withRecords != null) {
            // contract/queryUserContract/{userId}: the member (Hrm) with the records
            JsonObject person = hrm.member(call.header("teamId"), route.params.isEmpty() ? null : route.params.get(0));
            person.add(withRecords, shaped('L', null, matching(call, route.resource, true, route.params)));
            return person;
        }
        String[] sections = Shapes.sections(route.key);
        if (sections != null) {
            JsonObject answer = new JsonObject();
            for (String section : sections) {
                int noun = section.indexOf('=');
                List<JsonObject> records = noun < 0 ? matching : matching(call, route.resource.substring(0,
                        route.resource.lastIndexOf('/') + 1) + section.substring(noun + 1), true, route.params);
                answer.add(noun < 0 ? section : section.substring(0, noun), shaped('L', null, records));
            }
            return answer;
        }
        if (shape == 'L') {
            return shaped(shape, null, matching(call, route.resource, true, route.params));
        } else if (shape == 'N') {
            return new JsonPrimitive(matching.size());
        } else if (shape == 'B') {
            return new JsonPrimitive(!matching.isEmpty());
        } else if (shape == 'S') {
            String text = Shapes.text(route.key, baseUrl, call.header("userId"));
            return text == null ? JsonNull.INSTANCE : new JsonPrimitive(qrCode(text));
        } else if (shape == 'O') {
            return matching.isEmpty() ? JsonNull.INSTANCE : matching.get(0);
        }
        boolean paged = false;
        for (String key : call.fields.keySet()) {
            paged |= Store.PAGE_KEYS.contains(key) || Store.SIZE_KEYS.contains(key);
        }
        if (!route.listLike && !paged) {
            List<String> ids = namedIds(call, true, true);
            if (!ids.isEmpty()) {
                JsonObject record = store.find(ids.get(0));
                if (!route.params.isEmpty() && matching.isEmpty()) {
                    // approve/public/queryApproveInfo/{userId}/{type}/{id}: a record of a kind kept below the
                    // resource that holds every path parameter
                    List<JsonObject> below = matching(call, route.resource, true, route.params);
                    if (!below.isEmpty()) {
                        return below.contains(record) ? record : below.get(0);
                    }
                }
                if (!route.params.isEmpty() && (record == null || !matching.isEmpty() && !matching.contains(record))) {
                    // invoice/selectInvoice/{orderId}: this resource's record that holds the id, not the order
                    return matching.isEmpty() ? JsonNull.INSTANCE : matching.get(0);
                }
                return record == null ? JsonNull.INSTANCE : record;
            }
            if (route.detailLike) {
                return matching.isEmpty() ? JsonNull.INSTANCE : matching.get(0);
            }
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : matching(call, route.resource, !Shapes.ownOnly(route.key), route.params)) {
            records.add(listed(record, route.noun));
        }
        JsonObject page = Store.page(Shapes.grouped(route.key, records), call.fields);
        if (!route.noun.isEmpty()) {
            // okr/objective/queryObjectiveForApp: some callers read the page as <noun>PageInfo (objectivePageInfo)
            page.add(route.noun + "PageInfo", page.get("pageInfo"));
        }
        // culture/pageCulture: some callers read the page under the name of the request (data.pageCulture)
        String name = route.key.substring(route.key.indexOf('/') + 1);
        if (!page.has(name)) {
            JsonObject named = Store.shallowCopy(page);
            named.remove("pageInfo");
            page.add(name, named);
        }
        String under = Shapes.pageUnder(route.key);
        if (under != null) {
            page.add(under, Store.shallowCopy(page));
        }
        String inData = Shapes.pageData(route.key);
        if (inData != null) {
            JsonObject data = new JsonObject();
            data.add(inData, page.get("list"));
            page.add("data", data);
        }
        return page;
    }

    /**
     * The records of the resource (with children also those below it) that the request asks for: of its team and
     * user (Store.scoped), agreeing with its fields and holding the path parameters given.
     */
    private List<JsonObject> matching(Call call, String resource, boolean children, List<String> values) {
        return store.scoped(store.list(resource, children), call, call.fields, values);
    }

    /**
     * The figures about the records: their count, and per figure "name=field,other" the count of the distinct values
     * the records hold under the first of those fields they have.
     */
    private static JsonObject counted(List<JsonObject> records, String[] figures) {
        JsonObject answer = new JsonObject();
        for (String figure : figures) {
            int eq = figure.indexOf('=');
            Set<String> values = new HashSet<>();
            for (JsonObject record : records) {
                for (String field : eq < 0 ? new String[0] : figure.substring(eq + 1).split(",")) {
                    if (text(record.get(field)) != null) {
                        values.add(text(record.get(field)));
                        break;
                    }
                }
            }
            answer.addProperty(eq < 0 ? figure : figure.substring(0, eq), eq < 0 ? records.size() : values.size());
        }
        return answer;
    }

    /**
     * The help manuals in the form HelpVideoListVO reads: {videos: {enterpriseManualList, governmentManualList},
     * html: {...}}; a manual whose absolutePath is a video is among the videos, else among the pages, and one for a
     * government unit (Store.ofGovernment) among the government's.
     */
    private JsonObject manuals(List<JsonObject> records) {
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"videos", "html"}) {
            JsonObject lists = new JsonObject();
            lists.add("enterpriseManualList", new JsonArray());
            lists.add("governmentManualList", new JsonArray());
            answer.add(kind, lists);
        }
        for (JsonObject record : records) {
            String kind = store.isVideo(text(record.get("absolutePath"))) ? "videos" : "html";
            String list = store.ofGovernment(record) ? "governmentManualList" : "enterpriseManualList";
            answer.getAsJsonObject(kind).getAsJsonArray(list).add(record);
        }
        return answer;
    }

    /**
     * A record as a list of its resource shows it: one kept under a resource below (plan/insertWork keeps a work
     * plan, approve/other/saveCommon an approval) also carries its id under the listed noun (planId, approveId).
     */
    private JsonObject listed(JsonObject record, String noun) {
        record = Shapes.listedAs(crm.shown(hrm.shown(record)), noun);
        boolean type = record.has(noun + "Type") && !record.has(noun + "TypeId");
        if (noun.isEmpty() || record.has(noun + "Id") && !type) {
            return record;
        }
        JsonObject copy = record.deepCopy();
        if (!record.has(noun + "Id")) {
            copy.add(noun + "Id", record.get("id"));
        }
        if (type) {
            // saves send approveType, lists read approveTypeId
            copy.add(noun + "TypeId", record.get(noun + "Type"));
        }
        return copy;
    }

    /**
     * A record found, or each record of a list found, as the service's readers see it (Crm, Hrm).
     */
    private JsonElement shown(JsonElement found) {
        if (found.isJsonObject() && found.getAsJsonObject().has("id")) {
            return crm.shown(hrm.shown(found.getAsJsonObject()));
        }
        if (found.isJsonArray()) {
            JsonArray records = new JsonArray();
            for (JsonElement record : found.getAsJsonArray()) {
                records.add(record.isJsonObject() ? shown(record) : record);
            }
            return records;
        }
        return found;
    }

    /**
     * The resource's records that match the request, grouped by the day of their time field, days and records in
     * time order: {dayName: "2030-01-15", listName: [...]}. A path parameter that is a day asks for that day's group
     * (empty when nothing is kept on it); the other path parameters are matched as for any query.
     */
    private List<JsonObject> dayGroups(Call call, String time, String dayName, String listName) {
        String asked = null;
        List<String> values = new ArrayList<>();
        for (String param : call.route.params) {
            if (param.matches("\\d{4}-\\d{2}-\\d{2}")) {
                asked = param;
            } else {
                values.add(param);
            }
        }
        List<JsonObject> records = matching(call, call.route.resource, true, values);
        records.sort(Comparator.comparing(record -> String.valueOf(text(record.get(time)))));
        Map<String, JsonArray> days = new TreeMap<>();
        if (asked != null) {
            days.put(asked, new JsonArray());
        }
        for (JsonObject record : records) {
            String day = Shapes.day(record.get(time));
            if (day != null && (asked == null || asked.equals(day))) {
                days.computeIfAbsent(day, d -> new JsonArray()).add(record);
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty(dayName, day.getKey());
            group.add(listName, day.getValue());
            groups.add(group);
        }
        return groups;
    }

    /**
     * Keeps each uploaded file and answers where it is, in the form of the upload callers' ImageResultModel
     * (originalFileName, newFileName, relativePath, absolutePath, fileSize).
     */
    private JsonElement upload(Call call, char shape) {
        JsonArray files = new JsonArray();
        for (Call.Upload upload : call.uploads) {
            String id = store.addFile(upload.name, upload.type, upload.bytes);
            String relative;
            try {
                relative = "files/" + id + "/" + URLEncoder.encode(upload.name, "UTF-8").replace("+", "%20");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            JsonObject file = new JsonObject();
            for (Map.Entry<String, JsonElement> field : call.fields.entrySet()) {
                file.add(field.getKey(), field.getValue());
            }
            file.add("id", Store.value(id));
            file.addProperty("originalFileName", upload.name);
            file.addProperty("newFileName", id + "-" + upload.name);
            file.addProperty("relativePath", relative);
            file.addProperty("absolutePath", baseUrl + relative);
            file.addProperty("url", baseUrl + relative);
            file.addProperty("fileSize", upload.bytes.length);
            files.add(file);
        }
        if (shape == 'S') {
            return files.get(0).getAsJsonObject().get("absolutePath");
        }
        return files;
    }

    /**
     * Keeps a QR code that holds the text as a PNG file and answers the file's address.
     */
    private String qrCode(String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return baseUrl + "files/" + store.addFile("qrcode.png", "image/png", png.toByteArray()) + "/qrcode.png";
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the order and answers it unpaid, with the order strings the WeChat Pay and Alipay stand-ins are handed.
     */
    private JsonElement pay(Call call, char shape) {
        JsonObject order = store.add(call.route.resource, record(call.fields), null, call.route.noun,
                call.header("userId"));
        String orderNo = order.get("id").getAsString();
        String amount = null;
        for (String key : new String[]{"orderAmount", "amount", "totalAmount", "price", "money"}) {
            amount = amount == null ? text(order.get(key)) : amount;
        }
        order.addProperty("orderNo", orderNo);
        order.addProperty("payStatus", 0);
        order.addProperty("orderStatus", 0);
        order.addProperty("paid", false);
        order.addProperty("aliAPP", "out_trade_no=" + orderNo + "&total_amount=" + (amount == null ? "0" : amount));
        JsonObject wx = new JsonObject();
        wx.addProperty("appId", "");
        wx.addProperty("partnerId", "");
        wx.addProperty("prepayId", orderNo);
        wx.addProperty("nonceStr", orderNo);
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("packageValue", "Sign=WXPay");
        wx.addProperty("sign", "");
        order.add("wxAPP", wx);
        return shaped(shape, order, null);
    }

    /**
     * The ids a request names: the first of id, resourceId, ... (Route.idKeys; a delete takes only id and
     * resourceId) it carries (a list for the plural names), a body that is just ids, the first path parameter,
     * and for queries the userId/teamId/organizationId header when the resource itself is named so.
     */
    private static List<String> namedIds(Call call, boolean wide, boolean headers) {
        List<String> ids = new ArrayList<>();
        List<String> keys = call.route.idKeys(wide);
        for (String key : keys) {
            addIds(ids, call.fields.get(key));
            if (!ids.isEmpty()) {
                return ids;
            }
        }
        if (call.body != null && !call.body.isJsonObject()) {
            addIds(ids, call.body);
        }
        if (ids.isEmpty() && !call.route.params.isEmpty()) {
            ids.add(call.route.params.get(0));
        }
        for (String key : keys) {
            if (ids.isEmpty() && headers && key.matches("userId|teamId|organizationId")
                    && !key.equals(call.route.folder + "Id")) {
                addIds(ids, call.header(key) == null ? null : new JsonPrimitive(call.header(key)));
            }
        }
        return ids;
    }

    private static void addIds(List<String> ids, JsonElement value) {
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                addIds(ids, item);
            }
        } else if (text(value) != null && !text(value).equals("0")) {
            ids.add(text(value));
        }
    }

    /**
     * A copy of the fields with the members of nested objects also at the top (where the top has no such name),
     * so that {"customer": {"customerName": ...}} lists as a customer with customerName.
     */
    static JsonObject record(JsonObject fields) {
        JsonObject record = new JsonObject();
        merge(record, fields);
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : field.getValue().getAsJsonObject().entrySet()) {
                    if (!inner.getKey().equals("id") && !record.has(inner.getKey()) && !inner.getValue().isJsonNull()) {
                        record.add(inner.getKey(), inner.getValue().deepCopy());
                    }
                }
            }
        }
        if (fields.has("id")) {
            record.add("id", fields.get("id"));
        }
        return record;
    }

    /**
     * Copies the changes but id and nulls (the app's Gson writes every unset field of a DTO as null).
     */
    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            if (!change.getKey().equals("id") && !change.getValue().isJsonNull()) {
                target.add(change.getKey(), change.getValue().deepCopy());
            }
        }
    }

    /**
     * data in the form the callers read (Shapes): the record's id for S and N, true for B, the records for L,
     * else the record itself.
     */
    private static JsonElement shaped(char shape, JsonObject record, List<JsonObject> records) {
        switch (shape) {
            case 'S':
                return record == null ? JsonNull.INSTANCE : new JsonPrimitive(record.get("id").getAsString());
            case 'N':
                return record == null ? new JsonPrimitive(0) : record.get("id");
            case 'B':
                return new JsonPrimitive(true);
            case 'L':
                JsonArray array = new JsonArray();
                for (JsonObject item : records == null ? new ArrayList<JsonObject>() : records) {
                    array.add(item);
                }
                if (records == null && record != null) {
                    array.add(record);
                }
                return array;
            default:
                return record == null ? JsonNull.INSTANCE : record;
        }
    }

    /**
     * A field's trimmed text, or null when it is missing, not a plain value or blank.
     */
    static String text(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString().trim();
        return text.isEmpty() ? null : text;
    }

    private static void reply(HttpExchange exchange, int code, String message, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("sysCode", code);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
