package com.brarerix.crm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared set-up of the crm tests: the backend stand-in, a signed-in user, waiting for answers that
 * arrive on the main looper, lists and pickers, and reading or seeding records through the
 * stand-in (the CRM dictionary the option pickers read included).
 */
public final class CrmTestSupport {

    public static final String USER_ID = "1001";
    public static final String COMPANY_ID = "2001";
    public static final String USER_NAME = "王测试";
    public static final String DEPARTMENT_ID = "3001";

    private CrmTestSupport() {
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
        SharedUtils.saveDepartmentId(DEPARTMENT_ID);
        SharedUtils.saveDepartmentName("销售部");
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
     * Taps the row at the position of the RecyclerView with the given id, laying the list out
     * first.
     */
    public static void clickRow(View root, int recyclerViewId, int position) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 1080, 1920);
            holder = recyclerView.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            fail("No row " + position);
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
     * Waits for a picker to show (its options may still be loading) and confirms it with its
     * wheels where they stand (the first entry unless the screen preselected another).
     */
    public static void submitLatestPicker() {
        View[] submit = new View[1];
        waitUntil("a picker shows", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            submit[0] = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), "确定") : null;
            return submit[0] != null;
        });
        submit[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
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

    /**
     * Seeds options of one CRM dictionary type (the team's clue states, contact roles, ...) as the
     * option pickers read them from dictionary/queryByTeamIdAndDictionaryType.
     */
    public static void dictionary(String type, String... names) {
        for (int i = 0; i < names.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("teamId", COMPANY_ID);
            option.addProperty("dictionaryType", type);
            option.addProperty("dictionaryId", type + "00" + i);
            option.addProperty("dictionaryName", names[i]);
            option.addProperty("isShow", 0);
            post("/api-crm-base/v1/crm/dictionary/addDictionary", option);
        }
    }

    /**
     * The records of a page answer (its list).
     */
    public static com.google.gson.JsonArray listOf(JsonElement page) {
        return page.getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * Taps the view that opens a picker screen for a result and answers that screen with RESULT_OK
     * and the given data, as the picker screen does when a row is chosen.
     */
    public static void pick(android.app.Activity activity, int viewId, android.content.Intent data) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            fail("Nothing was started for a result");
        }
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A customer as the customer pickers hand it back.
     */
    public static com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO.ListBean customer(String id, String name) {
        com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO.ListBean customer =
                new com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO.ListBean();
        customer.setCustomerId(id);
        customer.setCustomerName(name);
        return customer;
    }

    /**
     * Taps the view showing the text (a top bar's "保存", a dialog button).
     */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("Nothing shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the child view (a row's checkbox) of the row at the position.
     */
    public static void clickRowChild(View root, int recyclerViewId, int position, int childId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("No row " + position);
        }
        holder.itemView.findViewById(childId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
