/*
 * Logs each request as a curl command through LogUtils, so the printed text can be pasted into a
 * terminal to replay the call. intercept builds the command from the method, the URL and a fixed
 * list of header names looked up with getHeaderValue. For POST it also adds the body read by
 * getRequestInfo. The response is returned unchanged, and the interceptor only reads the request.
 */
package com.brarerix.base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.base.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 控制台以 curl 格式输出完整的接口请求信息，POST 请求附带请求参数.
 */
public class PostManParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // The call runs first, so the log is written only after a response arrives; if proceed
        // throws, nothing is logged.
        Response response = chain.proceed(request);

        // Content-Type and accept are written as fixed text rather than read from the request.
        // Every other header is looked up by name and prints as empty when absent.
        StringBuilder result = new StringBuilder(".\n------ Log request params start ------\n")
                .append("curl --location --request ")
                .append(request.method())
                .append(" ")
                .append("'")
                .append(request.url().toString())
                .append("'\n")
                .append("--header ").append("'Content-Type: application/json;charset=UTF-8'")
                .append("\n")
                .append("--header ").append("'accept: application/json, text/plain, */*'")
                .append("\n")
                .append("--header ").append("'Timestamp: " + getHeaderValue(request, "Timestamp") + "'")
                .append("\n")
                .append("--header ").append("'User-Agent: " + getHeaderValue(request, "User-Agent") + "'")
                .append("\n")
                .append("--header ").append("'Platform: " + getHeaderValue(request, "Platform") + "'")
                .append("\n")
                .append("--header ").append("'terminal: " + getHeaderValue(request, "terminal") + "'")
                .append("\n")
                .append("--header ").append("'os-version: " + getHeaderValue(request, "os-version") + "'")
                .append("\n")
                .append("--header ").append("'app-version: " + getHeaderValue(request, "app-version") + "'")
                .append("\n")
                .append("--header ").append("'version: " + getHeaderValue(request, "version") + "'")
                .append("\n")
                .append("--header ").append("'userId: " + getHeaderValue(request, "userId") + "'")
                .append("\n")
                .append("--header ").append("'teamId: " + getHeaderValue(request, "teamId") + "'")
                .append("\n")
                .append("--header ").append("'organizationId: " + getHeaderValue(request, "organizationId") + "'")
                .append("\n")
                .append("--header ").append("'Access_Token: " + getHeaderValue(request, "Access_Token") + "'")
                .append("\n")
                .append("--header ").append("'teamType: " + getHeaderValue(request, "teamType") + "'")
                .append("\n")
                .append("--header ").append("'areaCode: " + getHeaderValue(request, "areaCode") + "'")
                .append("\n");

        // Only an exact upper-case "POST" gets a --data-raw line; GET and other methods log no
        // body.
        if (TextUtils.equals(request.method(), "POST")) {
            result.append("--data-raw ").append("'").append(getRequestInfo(request)).append("'").append("\n");
        }
        result.append("--compressed");

        result.append("\n------ Log request params end ------\n");
        LogUtils.d("Request", result.toString());
        return response;
    }

    /**
     * Scans the headers in order and returns the first value whose name matches key exactly, case
     * included. For example, key "userId" does not match a header stored as "userid". Returns an
     * empty string when nothing matches.
     */
    private String getHeaderValue(Request request, String key) {

        Headers headers = request.headers();
        int headersCount = headers.size();

        for (int i = 0; i < headersCount; i++) {

            String name = headers.name(i);

            if (TextUtils.equals(name, key)) {
                return headers.value(i);
            }
        }
        return "";
    }

    /**
     * Serialises the body by writing it into an in-memory okio Buffer and decoding the bytes as
     * UTF-8. A null request, a null body or an IOException while writing each yield an empty
     * string.
     */
    private String getRequestInfo(Request request) {

        String requestInfoStr = "";

        if (request == null) {
            return requestInfoStr;
        }

        RequestBody requestBody = request.body();

        if (requestBody == null) {
            return requestInfoStr;
        }

        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestInfoStr = buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return requestInfoStr;
    }
}
