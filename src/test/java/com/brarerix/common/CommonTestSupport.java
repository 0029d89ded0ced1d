package com.brarerix.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the common tests: the backend stand-in, a signed-in user with a team, waiting
 * for answers that arrive on the main looper, lists, and reading or seeding records through the
 * stand-in.
 */
public final class CommonTestSupport {

    public static final String USER_NAME = "李测试";

    private static String userId;

    private CommonTestSupport() {
    }

    /**
     * Starts the backend stand-in and points the network layer at it.
     */
    public static void startBackend() {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
    }

    /**
     * Signs a new account in through the stand-in, creates its team there and keeps both in
     * SharedUtils, as the sign-in screens leave them. Returns the team's id.
     */
    public static String signIn() {
        JsonObject login = new JsonObject();
        login.addProperty("phonePrefix", "+86");
        login.addProperty("userPhone", "139" + String.valueOf(System.nanoTime()).substring(0, 8));
        login.addProperty("smsCode", "123456");
        userId = post("/api-sso/api/login/smsCode", login).getAsJsonObject().get("userId").getAsString();
        JsonObject team = new JsonObject();
        team.addProperty("teamName", "测试科技有限公司");
        team.addProperty("teamType", 0);
        JsonElement created = post("/api-sso/api/team/create", team);
        String teamId = created.isJsonObject() ? created.getAsJsonObject().get("id").getAsString() : created.getAsString();
        SharedUtils.saveUserId(userId);
        SharedUtils.saveToken("token-" + userId);
        SharedUtils.saveCompanyId(teamId);
        SharedUtils.saveCompanyName("测试科技有限公司");
        SharedUtils.saveDepartmentId(teamId);
        SharedUtils.saveDepartmentName("测试科技有限公司");
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(USER_NAME);
        SharedUtils.saveUserInfo(userInfo);
        return teamId;
    }

    public static String userId() {
        return userId;
    }

    /**
     * Runs the main looper until the condition holds, failing after 15 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets pending answers arrive for a while when the check is that nothing happens.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list's adapter (the one a SwipeRecyclerView wraps, for those).
     */
    public static BaseQuickAdapter<?, ?> adapterOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView instanceof SwipeRecyclerView) {
            return (BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) recyclerView).getOriginAdapter();
        }
        return (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
    }

    /**
     * The first view of the type under root, depth first.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * POSTs the object as JSON to the stand-in as the signed-in user and returns the answer's
     * data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, body instanceof JsonElement ? body.toString() : new Gson().toJson(body));
    }

    public static JsonElement get(String path) {
        return call("GET", path, null);
    }

    private static JsonElement call(String method, String path, String json) {
        try {
            URL url = new URL(BackendServer.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (userId != null) {
                connection.setRequestProperty("userId", userId);
            }
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonObject answer = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError("Backend call failed: " + method + " " + path, e);
        }
    }
}
