package com.brarerix.hrm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the hrm tests: the backend stand-in, a signed-in user, waiting for answers that
 * arrive on the main looper, pickers and popups, and seeding or reading records through the
 * stand-in.
 */
public final class HrmTestSupport {

    public static final String USER_ID = "1001";
    public static final String COMPANY_ID = "2001";
    public static final String USER_NAME = "王测试";

    private HrmTestSupport() {
    }

    /**
     * Starts the backend stand-in and points the network layer at it.
     */
    public static void startBackend() {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
    }

    /**
     * The signed-in state the screens read from SharedUtils.
     */
    public static void signIn() {
        SharedUtils.saveUserId(USER_ID);
        SharedUtils.saveCompanyId(COMPANY_ID);
        SharedUtils.saveCompanyName("测试科技有限公司");
        SharedUtils.saveDepartmentId("3001");
        SharedUtils.saveDepartmentName("人事部");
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
            // Advancing the clock also runs the frames (layout) and delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
     * The BaseQuickAdapter of the RecyclerView with the given id (a SwipeRecyclerView wraps it).
     */
    public static BaseQuickAdapter<?, ?> adapterOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView instanceof SwipeRecyclerView) {
            return (BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) recyclerView).getOriginAdapter();
        }
        return (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
    }

    public static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " in " + activity);
    }

    /**
     * Presses 确定 on the option picker that shows (it keeps its first option), or 完成 on the date picker
     * (it keeps today).
     */
    public static void submitLatestPicker() {
        View[] submit = new View[1];
        waitUntil("a picker shows", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View decor = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            submit[0] = decor == null ? null : findText(decor, "确定") != null ? findText(decor, "确定") : findText(decor, "完成");
            return submit[0] != null;
        });
        submit[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the row with the text in the popup window that shows.
     */
    public static void clickInLatestPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = popup == null ? null : findText(popup.getContentView(), text);
        if (row == null) {
            fail("No popup row " + text);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * POSTs the object as JSON to the stand-in and returns the answer's data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, new Gson().toJson(body));
    }

    /**
     * POSTs the query fields (name, value, name, value ...) as JSON and returns the answer's data.
     */
    public static JsonElement query(String path, String... nameValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            body.addProperty(nameValues[i], nameValues[i + 1]);
        }
        return call("POST", path, body.toString());
    }

    public static JsonArray listOf(JsonElement page) {
        return page.isJsonArray() ? page.getAsJsonArray() : page.getAsJsonObject().getAsJsonArray("list");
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
