package com.evlelor;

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
import com.evlelor.model.Result.MailboxResult;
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
 * Shared set-up of the mailbox tests: the backend stand-in, a signed-in user, waiting for answers
 * that arrive on the main looper, and reading or seeding records through the stand-in.
 */
public final class MailTestSupport {

    public static final String USER_ID = "1001";
    public static final String COMPANY_ID = "2001";
    public static final String USER_NAME = "王测试";

    private MailTestSupport() {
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
        SharedUtils.saveToken("token-" + USER_ID);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(USER_NAME);
        SharedUtils.saveUserInfo(userInfo);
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

    public static BaseQuickAdapter<?, ?> adapterOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        return (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
    }

    /**
     * Taps the row at the position of the RecyclerView with the given id, laying the list out first.
     */
    public static void clickRow(View root, int recyclerViewId, int position) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("No row " + position);
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list adapter of a tab of the mailbox screen, once the tab's view is made.
     */
    public static BaseQuickAdapter<?, ?> tabList(FragmentActivity main, Class<? extends Fragment> tab, int listId) {
        waitUntil("the tab is shown", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        return adapterOf(fragmentOf(main, tab).getView(), listId);
    }

    /**
     * The listed mail with that subject, or null.
     */
    public static MailboxResult find(BaseQuickAdapter<?, ?> adapter, String subject) {
        for (Object item : adapter.getData()) {
            if (subject.equals(((MailboxResult) item).getEmailSubject())) {
                return (MailboxResult) item;
            }
        }
        return null;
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
     * POSTs the object as JSON to the stand-in and returns the answer's data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, body instanceof JsonElement ? body.toString() : new Gson().toJson(body));
    }

    /**
     * GETs the path from the stand-in and returns the answer's data.
     */
    public static JsonElement get(String path) {
        return call("GET", path, null);
    }

    private static JsonElement call(String method, String path, String json) {
        try {
            URL url = new URL(BackendServer.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path));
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
            JsonObject answer = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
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
        }
    }
}
