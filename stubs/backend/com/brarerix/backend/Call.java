// Part of the stand-in for the app's JSON backend (see BackendServer): one request as the app sent it.
package com.brarerix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The path segments, the fields (query string, form or multipart text parts, then the JSON body's members and those
 * of its args), the JSON body itself, the uploaded files and the headers (HeaderInterceptor's userId, teamId, organizationId,
 * Access_Token).
 */
final class Call {

    static final class Upload {
        final String name;
        final String type;
        final byte[] bytes;
        final String field;

        Upload(String field, String name, String type, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final List<String> segments = new ArrayList<>();
    final JsonObject fields = new JsonObject();
    final List<Upload> uploads = new ArrayList<>();
    final Route route;
    JsonElement body;
    private final HttpExchange exchange;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(decode(s));
            }
        }
        route = new Route(segments);
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            readMultipart(bytes, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(bytes, StandardCharsets.UTF_8));
        } else if (bytes.length > 0) {
            body = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            Shapes.datesAsText(body, route.noun);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    fields.add(e.getKey(), e.getValue());
                }
                // a data screen's list sends the list's own request under args (DataTaskListDTO)
                JsonElement args = body.getAsJsonObject().get("args");
                if (args != null && args.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : args.getAsJsonObject().entrySet()) {
                        fields.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private void readForm(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /**
     * Parts named by Content-Disposition; a part with a filename is an upload, the others are text fields.
     */
    private void readMultipart(byte[] bytes, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(bytes, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(bytes, mark, start);
            if (next < 0 || start >= bytes.length) {
                break;
            }
            int headEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(bytes, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(bytes, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    String partType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            partType = line.substring(13).trim();
                        }
                    }
                    uploads.add(new Upload(name, fileName, partType, content));
                } else if (name != null) {
                    fields.add(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf("; " + name + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + name.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Percent-decoding that keeps '+': the app puts values such as "+86" into URLs without encoding them.
     */
    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }
}
