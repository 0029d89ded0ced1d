package com.belmetec.esp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the enterprise-service tests: the backend stand-in, a signed-in user of a
 * government unit or of a company, waiting for answers on the main looper, and seeding records.
 */
public final class EspTestSupport {

    public static final String USER_ID = "1101";
    public static final String COMPANY_ID = "2101";
    public static final String USER_NAME = "张专员";

    private EspTestSupport() {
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
     * Signs in; teamType 0 is a company user, 1 a city government unit, 2 a county unit.
     */
    public static void signIn(int teamType) {
        SharedUtils.saveUserId(USER_ID);
        SharedUtils.saveCompanyId(COMPANY_ID);
        SharedUtils.saveCompanyName("测试服务中心");
        SharedUtils.saveDepartmentId("3101");
        SharedUtils.saveDepartmentName("服务科");
        SharedUtils.saveToken("token-" + USER_ID);
        SharedUtils.saveEspGov(teamType);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(USER_NAME);
        userInfo.setPhoneNum("13900000000");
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
     * The intent of the next activity the given one started, or null.
     */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /**
     * Taps the inner button of a BaseBottomButton (its own id is "button", which other views share).
     */
    public static void clickBottomButton(Activity activity, int bottomButtonId) {
        activity.findViewById(bottomButtonId).findViewById(com.brarerix.base.R.id.button).performClick();
    }

    /**
     * Waits until the BaseQuickAdapter of the RecyclerView holds an item whose text (read by the
     * function) equals the expected one, and returns that item.
     */
    @SuppressWarnings("unchecked")
    public static <T> T waitForItem(Activity activity, int recyclerViewId, java.util.function.Function<T, String> text,
                                    String expected) {
        android.support.v7.widget.RecyclerView recyclerView = activity.findViewById(recyclerViewId);
        Object[] found = new Object[1];
        waitUntil("\"" + expected + "\" is listed", () -> {
            com.chad.library.adapter.base.BaseQuickAdapter<T, ?> adapter =
                    (com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) recyclerView.getAdapter();
            for (T item : adapter.getData()) {
                if (expected.equals(text.apply(item))) {
                    found[0] = item;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /**
     * Taps 确定 on the dialog showing last (a picker of com.bigkoo.pickerview, a warning dialog).
     */
    public static void confirmLatestDialog() {
        View[] submit = new View[1];
        waitUntil("a dialog shows", () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            submit[0] = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), "确定") : null;
            return submit[0] != null;
        });
        submit[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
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
     * A map of the given names and values, for seeding records.
     */
    public static java.util.Map<String, Object> record(Object... nameValues) {
        java.util.Map<String, Object> record = new java.util.HashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            record.put((String) nameValues[i], nameValues[i + 1]);
        }
        return record;
    }

    /**
     * POSTs the object as JSON to the stand-in (the path of one of the app's URLs) and returns the
     * answer's data.
     */
    public static JsonElement post(String url, Object body) {
        return call("POST", url, new Gson().toJson(body));
    }

    private static JsonElement call(String method, String url, String json) {
        try {
            String path = new URL(url).getFile();
            String base = BackendServer.getBaseUrl();
            URL target = new URL(base + (base.endsWith("/") ? path.substring(1) : path));
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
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
            throw new AssertionError("Backend call failed: " + method + " " + url, e);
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
