package com.velvalor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shared set-up of the member and department picker tests: the backend stand-in, a signed-in user,
 * waiting for answers that arrive on the main looper, lists, members, the picks the pickers post
 * on the EventBus, and seeding records through the stand-in.
 */
public final class PickerTestSupport {

    public static final String USER_ID = "1001";
    public static final String COMPANY_ID = "2001";
    public static final String USER_NAME = "王测试";

    private PickerTestSupport() {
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
     * Taps the row at the position of the RecyclerView with the given id, laying the list out
     * first.
     */
    public static void clickRow(View root, int recyclerViewId, int position) {
        clickInRow(root, recyclerViewId, position, View.NO_ID);
    }

    /**
     * Taps the view with the child id in the row (the row itself for View.NO_ID).
     */
    public static void clickInRow(View root, int recyclerViewId, int position, int childId) {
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
        View target = childId == View.NO_ID ? holder.itemView : holder.itemView.findViewById(childId);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A member of the organization as the pickers carry it.
     */
    public static OrganizationMember member(long userId, String name, String phone, long deptId, String deptName) {
        OrganizationMember member = new OrganizationMember();
        member.setUserId(userId);
        member.setUserName(name);
        member.setUserPhone(phone);
        member.setTeamId(Long.parseLong(COMPANY_ID));
        member.setDepartmentIdMaster(deptId);
        member.setDepartmentMasterName(deptName);
        member.setKeyIndex(COMPANY_ID + "-" + deptId + "-" + userId);
        member.setDictIndex(COMPANY_ID + "-" + deptId);
        return member;
    }

    /**
     * Keeps what the pickers post on the EventBus while registered.
     */
    public static final class Picks {
        private final List<EventBusMode<?>> seen = new ArrayList<>();

        public Picks register() {
            EventBus.getDefault().register(this);
            return this;
        }

        public void unregister() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void onPick(EventBusMode<?> mode) {
            seen.add(mode);
        }

        /**
         * What was posted last under the type, or null.
         */
        public Object last(EventBusType type) {
            for (int i = seen.size() - 1; i >= 0; i--) {
                if (seen.get(i).getEventBusType() == type) {
                    return seen.get(i).getMode();
                }
            }
            return null;
        }
    }

    /**
     * A team of the user's cross-team organization as the organization service keeps it: the team (type 0) with
     * two members (type 5), 张三 (id team + 1) and 李四 (id team + 2).
     */
    public static void seedTeam(long team, String name) {
        JsonArray members = new JsonArray();
        members.add(node(team + 1, "张三", 5, team + "-" + team + "-" + (team + 1)));
        members.add(node(team + 2, "李四", 5, team + "-" + team + "-" + (team + 2)));
        JsonObject root = node(team, name, 0, null);
        root.add("child", members);
        post("/api-sso/api/organization/addCrossTeamTree", root);
    }

    private static JsonObject node(long id, String name, int type, String keyIndex) {
        JsonObject node = new JsonObject();
        node.addProperty("id", String.valueOf(id));
        node.addProperty("name", name);
        node.addProperty("type", type);
        node.addProperty("keyIndex", keyIndex);
        return node;
    }

    /**
     * The position of the listed team or department with that name, or -1.
     */
    public static int indexOf(BaseQuickAdapter<?, ?> depts, String name) {
        for (int i = 0; i < depts.getData().size(); i++) {
            if (name.equals(((SingleTeamOrganization) depts.getData().get(i)).getOrganizationName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * POSTs the object as JSON to the stand-in and returns the answer's data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, body instanceof JsonElement ? body.toString() : new Gson().toJson(body));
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
