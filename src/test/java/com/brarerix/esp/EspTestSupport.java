package com.brarerix.esp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared set-up of the app's tests and of AppStart: the backend stand-in, a user signed in through
 * the stand-in, screens set up as a device shows them, waiting for answers that arrive on the main
 * looper, rows and texts to tap, and records read or seeded through the stand-in.
 */
public final class EspTestSupport {

    public static final String PHONE = "13800138000";

    private EspTestSupport() {
    }

    /**
     * Starts the backend stand-in and points the network layer at it.
     */
    public static void startBackend() {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
    }

    /**
     * Signs the phone in at the stand-in (the request the password sign-in screen sends) and
     * stores the answer as that screen does, so the app's own user-info query finds the user.
     */
    public static String signIn(String phone) {
        JsonObject login = new JsonObject();
        login.addProperty("phonePrefix", "86");
        login.addProperty("userPhone", phone);
        login.addProperty("plainPassword", "esp12345");
        JsonObject answer = post("/api-sso/api/login/password", login).getAsJsonObject();
        String userId = answer.get("userId").getAsString();
        SharedUtils.saveUserId(userId);
        SharedUtils.saveToken(answer.get("token").getAsString());
        return userId;
    }

    /**
     * Creates a team of the signed-in user at the stand-in and stores it as the current company.
     */
    public static String joinTeam(String teamName) {
        JsonObject team = new JsonObject();
        team.addProperty("teamName", teamName);
        team.addProperty("teamType", 0);
        String teamId = post("/api-sso/api/team/addTeam", team).getAsJsonObject().get("id").getAsString();
        SharedUtils.saveCompanyId(teamId);
        SharedUtils.saveCompanyName(teamName);
        return teamId;
    }

    /**
     * Builds and sets up the screen. It is laid out once as soon as its window is added and before
     * the looper runs, as the first frame on a device comes before the first network answer: here
     * the stand-in answers within the same looper turn (a pager attaches its pages on that layout).
     */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        T activity = controller.get();
        try {
            Field decor = Activity.class.getDeclaredField("mDecor");
            decor.setAccessible(true);
            decor.set(activity, activity.getWindow().getDecorView());
            Method makeVisible = Activity.class.getDeclaredMethod("makeVisible");
            makeVisible.setAccessible(true);
            makeVisible.invoke(activity);
            // The first frame: attaches the views to the window, measures and lays them out.
            Object root = activity.getWindow().getDecorView().getParent();
            Method traversal = root.getClass().getDeclaredMethod("doTraversal");
            traversal.setAccessible(true);
            traversal.invoke(root);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("Cannot add the window of " + type.getSimpleName(), e);
        }
        return controller.visible().get();
    }

    /**
     * Sets up the screen an intent names (one that another screen started).
     */
    public static Activity show(Intent intent) {
        try {
            return show(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("No screen " + intent.getComponent(), e);
        }
    }

    /**
     * Measures and lays out the view at the screen's size.
     */
    public static void layout(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Runs the main looper, letting time pass, until the activity starts another, failing after
     * the time given.
     */
    public static Intent waitForStarted(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (System.currentTimeMillis() > end) {
                fail(activity.getClass().getSimpleName() + " started nothing");
            }
            sleep();
        }
    }

    /**
     * Runs the main looper, letting time pass, until the condition holds, failing after 15 s.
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
     * Lets time pass for a while, so pending answers and delayed messages arrive.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The rows of the RecyclerView with the given id, laid out at the screen's size.
     */
    public static RecyclerView list(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView == null) {
            fail("No list " + root.getResources().getResourceEntryName(recyclerViewId));
        }
        layout(recyclerView);
        return recyclerView;
    }

    /**
     * Taps the row at the position of the RecyclerView with the given id.
     */
    public static void clickRow(View root, int recyclerViewId, int position) {
        RecyclerView recyclerView = list(root, recyclerViewId);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("No row " + position);
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view showing the text.
     */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("Nothing shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first TextView under root that shows exactly the text, or null.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of the TextView with the id under root.
     */
    public static String textOf(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * POSTs the object as JSON to the stand-in (as the signed-in user) and returns the answer's
     * data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, body instanceof JsonElement ? body.toString() : new Gson().toJson(body));
    }

    /**
     * The record of the page answer whose field has the value, or null. The stand-in keeps what
     * every test of the run sends, so a test finds its own records by what it sent.
     */
    public static JsonObject recordWith(JsonElement page, String field, String value) {
        for (JsonElement item : recordsOf(page)) {
            JsonObject record = item.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && value.equals(record.get(field).getAsString())) {
                return record;
            }
        }
        return null;
    }

    /**
     * The rows of data (not the empty view) of the list with the id.
     */
    public static int rowsOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().size();
    }

    /**
     * Taps the first row that shows the text, scrolling the list to each row in turn.
     */
    public static void clickRowShowing(View root, int recyclerViewId, String text) {
        RecyclerView recyclerView = list(root, recyclerViewId);
        int count = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            recyclerView.scrollToPosition(i);
            layout(recyclerView);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && findText(holder.itemView, text) != null) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No row shows " + text);
    }

    /**
     * The records of a page answer.
     */
    public static JsonArray recordsOf(JsonElement page) {
        return page.getAsJsonObject().getAsJsonArray("records");
    }

    private static JsonElement call(String method, String path, String json) {
        try {
            URL url = new URL(BackendServer.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            String userId = SharedUtils.getUserId();
            if (userId != null && !userId.isEmpty()) {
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

    /**
     * Lets 20 ms pass, both in real time (network answers, background timers) and on the main
     * looper's clock (its delayed messages).
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }
}
