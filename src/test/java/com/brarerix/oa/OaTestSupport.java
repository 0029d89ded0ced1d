package com.brarerix.oa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the oa tests: the backend stand-in, a signed-in user, waiting for answers that
 * arrive on the main looper, and reading or seeding records through the stand-in.
 */
public final class OaTestSupport {

    public static final String USER_ID = "1001";
    public static final String COMPANY_ID = "2001";
    public static final String DEPARTMENT_ID = "3001";
    public static final String USER_NAME = "王测试";

    private OaTestSupport() {
    }

    /**
     * Starts the backend stand-in and points the network layer at it.
     */
    public static String startBackend() {
        String baseUrl = BackendServer.start(0);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * The signed-in state the screens read from SharedUtils.
     */
    public static void signIn() {
        SharedUtils.saveUserId(USER_ID);
        SharedUtils.saveCompanyId(COMPANY_ID);
        SharedUtils.saveCompanyName("测试科技有限公司");
        SharedUtils.saveDepartmentId(DEPARTMENT_ID);
        SharedUtils.saveDepartmentName("研发部");
        SharedUtils.saveToken("token-" + USER_ID);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(USER_NAME);
        userInfo.setPhoneNum("13800000000");
        userInfo.setPhonePrefix("86");
        SharedUtils.saveUserInfo(userInfo);
    }

    /**
     * Runs the main looper until the condition holds (answers come back on it), failing after 15 s.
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
            sleep();
        }
    }

    /**
     * Lets pending answers arrive for a while when the check is that nothing happens.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The adapter of the RecyclerView with the given id.
     */
    public static BaseQuickAdapter<?, ?> adapterOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView instanceof SwipeRecyclerView) {
            // A swipe list wraps the app's adapter to add its menus.
            return (BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) recyclerView).getOriginAdapter();
        }
        return (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
    }

    /**
     * The first fragment of the class in the activity.
     */
    public static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in " + activity);
    }

    /**
     * POSTs the object as JSON to the stand-in and returns the answer's data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, new Gson().toJson(body));
    }

    /**
     * GETs the path with the given query fields (name, value, name, value ...), URL-encoded.
     */
    public static JsonElement query(String path, String... nameValues) {
        StringBuilder url = new StringBuilder(path);
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            url.append(i == 0 ? '?' : '&');
            try {
                url.append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return call("GET", url.toString(), null);
    }

    /**
     * The list of a page answer.
     */
    public static JsonArray listOf(JsonElement page) {
        return page.getAsJsonObject().getAsJsonArray("list");
    }

    private static JsonElement call(String method, String path, String json) {
        try {
            String base = BackendServer.getBaseUrl();
            URL url = new URL(base + (path.startsWith("/") && base.endsWith("/") ? path.substring(1) : path));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("userId", USER_ID);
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
            JsonObject answer = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError("Backend call failed: " + method + " " + path, e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fail("Interrupted");
        }
    }
}
