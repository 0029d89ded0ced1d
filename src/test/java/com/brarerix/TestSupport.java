package com.brarerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.create_team.CreateTeamNewActivity;
import com.brarerix.common.create_team.model.CreateTeamDTO;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalFragment;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tests' shared set-up: the backend stand-in, a user signed in and given a team through the app's own
 * sign-in and team screens, waiting for answers that arrive on the main looper, screens, lists, pickers and
 * texts to tap, and records read or seeded through the stand-in as the signed-in user.
 */
public final class TestSupport {

    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in and points the network layer at it. The screens of earlier tests stay in
     * memory: they stop listening on the EventBus, so that this test's events (a new team makes each home screen
     * reload) reach only its own.
     */
    public static void startBackend() {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment || subscriber instanceof Dialog
                        || subscriber instanceof View) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("Cannot read the EventBus's subscribers", e);
        }
    }

    /**
     * A phone number no test has signed in with yet.
     */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /**
     * Signs a new phone in. Returns the user's id.
     */
    public static String signIn() {
        signIn(newPhone());
        return SharedUtils.getUserId();
    }

    /**
     * Signs a new phone in and creates its team (of the type: 0 a company, 1 a city government unit, 2 a county
     * unit). Returns the team's id.
     */
    public static String signInWithTeam(int teamType) {
        signIn();
        return createTeam(teamType == 0 ? "测试科技有限公司" : "测试服务中心", teamType);
    }

    /**
     * Signs a new phone in and creates its company. Returns the team's id.
     */
    public static String signInWithTeam() {
        return signInWithTeam(0);
    }

    /**
     * Signs the phone in with an SMS code on the code screen, as the sign-in page leads there: the screen's own
     * request, and what it stores (a phone not seen before is a new user). Returns the screen it opens next
     * (setting a password for a new user, else home). A user signed in before is signed out first, as the app
     * does when a session ends.
     */
    public static Intent signIn(String phone) {
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            BaseUtils.exitApp();
        }
        forgetStarted();
        InputVerifyActivity verify = Robolectric.buildActivity(InputVerifyActivity.class,
                new Intent().putExtra("phone_num", phone).putExtra("prefix", "86")).setup().get();
        find(verify.findViewById(com.brarerix.common.R.id.verification), EditText.class).setText("123456");
        return waitForStarted(verify, 15000);
    }

    /**
     * Creates a team of the signed-in user with the team screen's own request and takes up the user's info
     * afresh as the home screen does on the team's creation. Returns the team's id.
     */
    public static String createTeam(String name) {
        return createTeam(name, 0);
    }

    /**
     * As createTeam(name), for a team of the type (1 a city government unit, 2 a county unit): a government unit
     * is registered as such by the server's operators, so the type is set at the stand-in before the user's info
     * is taken up.
     */
    public static String createTeam(String name, int teamType) {
        String before = SharedUtils.getCompanyId();
        forgetStarted();
        CreateTeamNewActivity create = Robolectric.buildActivity(CreateTeamNewActivity.class).setup().get();
        CreateTeamDTO team = new CreateTeamDTO();
        TeamInfoBean info = new TeamInfoBean();
        info.setTeamName(name);
        team.setTeamInfo(info);
        create.mPresenter.createTeam(team);
        waitUntil("the team " + name + " is created", () -> !TextUtils.isEmpty(SharedUtils.getCompanyId())
                && !SharedUtils.getCompanyId().equals(before));
        String teamId = SharedUtils.getCompanyId();
        // the screen that tells of the new team
        waitForStarted(create, 15000);
        if (teamType != 0) {
            post("/api-sso/api/team/update", record("teamId", teamId, "teamType", teamType));
        }
        boolean[] done = new boolean[1];
        Utils.checkUserInfo(create.getNetTag(), () -> done[0] = true);
        waitUntil("the user's info", () -> done[0]);
        return teamId;
    }

    /**
     * Drops the screens started so far from those a test reads as started.
     */
    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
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
     * Lets pending answers arrive for a while when the check is that nothing happens.
     */
    public static void settle() {
        settle(500);
    }

    /**
     * Lets time pass for a while, so pending answers and delayed messages arrive; on a busy machine, also until no
     * request of the app is still on its way (for at most 15 s more).
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end || requesting() && System.currentTimeMillis() < end + 15000) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the app's HTTP client is running a call.
     */
    private static boolean requesting() {
        try {
            Field client = NetWorkManager.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            OkHttpClient running = (OkHttpClient) client.get(null);
            return running != null && running.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("Cannot read the app's HTTP client", e);
        }
    }

    /**
     * Runs the main looper, letting time pass, until the activity starts another, failing after the time given.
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
     * Builds and sets up the screen. It is laid out once as soon as its window is added and before the looper
     * runs, as the first frame on a device comes before the first network answer: here the stand-in answers
     * within the same looper turn (a pager attaches its pages on that layout).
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
     * Whether the view, once laid out, is shown with some height and lies within the screen.
     */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels;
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
     * The view of the activity's fragment of the class (a tab), once it is made.
     */
    public static View viewOf(FragmentActivity activity, Class<? extends Fragment> type) {
        waitUntil("the " + type.getSimpleName() + " is shown", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        return fragmentOf(activity, type).getView();
    }

    /**
     * The RecyclerView with the given id, laid out at the screen's size.
     */
    public static RecyclerView list(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView == null) {
            fail("No list " + root.getResources().getResourceEntryName(recyclerViewId));
        }
        shadowOf(Looper.getMainLooper()).idle();
        layout(recyclerView);
        return recyclerView;
    }

    /**
     * Scrolls the list to its end while the network is down, so that its load-more fails, checks that the rows shown
     * stay, then, back online, scrolls to the end again and waits until the next page adds a row.
     */
    public static void loadMoreFailsAndIsRetried(View root, int recyclerViewId) {
        loadMoreFailsAndIsRetried(root, recyclerViewId, () -> rowsOf(root, recyclerViewId));
    }

    /**
     * The same for a list whose rows the function counts (one that is not a BaseQuickAdapter's).
     */
    public static void loadMoreFailsAndIsRetried(View root, int recyclerViewId, IntSupplier rows) {
        int shown = rows.getAsInt();
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        list(root, recyclerViewId).scrollBy(0, 100000);
        settle();
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        assertEquals(shown, rows.getAsInt());
        list(root, recyclerViewId).scrollBy(0, -100);
        list(root, recyclerViewId).scrollBy(0, 100000);
        waitUntil("the next page is added", () -> rows.getAsInt() > shown);
    }

    /**
     * The list's adapter (the one a SwipeRecyclerView wraps to add its menus, for those).
     */
    public static BaseQuickAdapter<?, ?> adapterOf(View root, int recyclerViewId) {
        RecyclerView recyclerView = root.findViewById(recyclerViewId);
        if (recyclerView instanceof SwipeRecyclerView) {
            return (BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) recyclerView).getOriginAdapter();
        }
        return (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
    }

    /**
     * The rows of data (not the empty view) of the list with the id.
     */
    public static int rowsOf(View root, int recyclerViewId) {
        return adapterOf(root, recyclerViewId).getData().size();
    }

    /**
     * Waits until the list's adapter holds an item whose text (read by the function) equals the expected one, and
     * returns that item.
     */
    public static <T> T waitForItem(View root, int recyclerViewId, Function<T, String> text, String expected) {
        BaseQuickAdapter<?, ?> adapter = adapterOf(root, recyclerViewId);
        waitUntil("\"" + expected + "\" is listed", () -> itemOf(adapter, text, expected) != null);
        return itemOf(adapter, text, expected);
    }

    /**
     * The adapter's item whose text (read by the function) equals the expected one, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T itemOf(BaseQuickAdapter<?, ?> adapter, Function<T, String> text, String expected) {
        int index = indexOf(adapter, text, expected);
        return index < 0 ? null : (T) adapter.getData().get(index);
    }

    /**
     * The position of the adapter's item whose text (read by the function) equals the expected one, or -1.
     */
    @SuppressWarnings("unchecked")
    public static <T> int indexOf(BaseQuickAdapter<?, ?> adapter, Function<T, String> text, String expected) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (expected.equals(text.apply((T) adapter.getData().get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view of the row at the position of the RecyclerView with the given id, scrolled to.
     */
    public static View rowAt(View root, int recyclerViewId, int position) {
        RecyclerView recyclerView = list(root, recyclerViewId);
        recyclerView.scrollToPosition(position);
        layout(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the row at the position of the RecyclerView with the given id.
     */
    public static void clickRow(View root, int recyclerViewId, int position) {
        clickInRow(root, recyclerViewId, position, View.NO_ID);
    }

    /**
     * Taps the view with the child id in the row at the position (the row itself for View.NO_ID), scrolled to.
     */
    public static void clickInRow(View root, int recyclerViewId, int position, int childId) {
        RecyclerView recyclerView = list(root, recyclerViewId);
        recyclerView.scrollToPosition(position);
        layout(recyclerView);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("No row " + position);
        }
        (childId == View.NO_ID ? holder.itemView : holder.itemView.findViewById(childId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
     * The first view of the type under root, depth first, or null.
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
     * Per row that the list shows (laid out at the screen's size), the text of the view with the first id to that
     * of the view with the second, in the list's order.
     */
    public static Map<String, String> rowTexts(RecyclerView list, int keyId, int valueId) {
        layout(list);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(textOf(row, keyId), textOf(row, valueId));
        }
        return rows;
    }

    /**
     * Taps the view showing the text (or the clickable view that holds it).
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
     * Taps the inner button of a BaseBottomButton (its own id is "button", which other views share).
     */
    public static void clickBottomButton(Activity activity, int bottomButtonId) {
        activity.findViewById(bottomButtonId).findViewById(com.brarerix.base.R.id.button).performClick();
    }

    /**
     * Waits for a picker or dialog to show (its options may still be loading) and confirms it with 确定, or with
     * 完成 on the date pickers: the wheels where they stand (the first entry unless the screen preselected another).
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
     * Taps the view that opens a date picker, confirms the day it offers and returns the text the view then shows.
     */
    public static String pickDate(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        submitLatestPicker();
        return textOf(activity.getWindow().getDecorView(), viewId);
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

    /**
     * Taps the view that opens the department picker of a team with one department and picks that department.
     */
    public static void pickOnlyDepartment(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        View root = show(shadowOf(activity).getNextStartedActivity()).getWindow().getDecorView();
        int list = com.velvalor.R.id.activity_select_single_deptRecyclerView;
        waitUntil("the departments are listed", () -> rowsOf(root, list) == 1);
        clickRow(root, list, 0);
    }

    /**
     * Taps the view that opens a picker screen for a result and answers that screen with RESULT_OK and the
     * given data, as the picker screen does when a row is chosen.
     */
    public static void pick(Activity activity, int viewId, Intent data) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            fail("Nothing was started for a result");
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the members of those names in the organisation's member picker that the screen has just opened (the
     * linked teams' many-member picker): into the first team, a tap on each, 确定. Returns the picker.
     */
    public static Activity pickMembers(Activity screen, String... names) {
        Activity picker = show(shadowOf(screen).getNextStartedActivity());
        View root = picker.getWindow().getDecorView();
        waitUntil("the organisation is listed",
                () -> rowsOf(root, com.velvalor.R.id.activity_many_team_relevance_team_deptRecyclerView) > 0);
        clickInRow(root, com.velvalor.R.id.activity_many_team_relevance_team_deptRecyclerView, 0,
                com.velvalor.R.id.item_relevance_team_dept_next);
        for (String name : names) {
            clickRowShowing(root, com.velvalor.R.id.activity_many_team_relevance_team_memberRecyclerView, name);
        }
        picker.findViewById(com.velvalor.R.id.activity_many_team_relevance_team_bottomSure).performClick();
        settle(100);
        return picker;
    }

    /**
     * Picks the team's member of that name on an approval form as a user does, into the list
     * (recyclerView_approval_person a next approver, recyclerView_copy_to_person a copy-to): the list's add slot, the
     * member picker, a tap on the member, 确定.
     */
    public static void pickApprovalPerson(Activity form, int listId, String name) {
        if (CommonUtils.getMyTeamList().isEmpty()) {
            // The picker asks for the teams home keeps as it opens after sign-in.
            show(HomeActivity.class, new Intent());
            waitUntil("home has the user's teams", () -> !CommonUtils.getMyTeamList().isEmpty());
        }
        forgetStarted();
        View root = form.getWindow().getDecorView();
        clickInRow(root, listId, list(root, listId).getAdapter().getItemCount() - 1, com.brarerix.oa.R.id.draweeView);
        Activity picker = show(shadowOf(form).getNextStartedActivity());
        View members = picker.getWindow().getDecorView();
        waitUntil("the members are listed", () -> findText(members, name) != null);
        clickText(members, name);
        picker.findViewById(com.brarerix.common.R.id.bt_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A map of the given names and values, for seeding records.
     */
    public static Map<String, Object> record(Object... nameValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            record.put((String) nameValues[i], nameValues[i + 1]);
        }
        return record;
    }

    /**
     * Seeds options of one CRM dictionary type (the team's clue states, contact roles, ...) as the option pickers
     * read them from dictionary/queryByTeamIdAndDictionaryType.
     */
    public static void dictionary(String type, String... names) {
        for (int i = 0; i < names.length; i++) {
            post("/api-crm-base/v1/crm/dictionary/addDictionary", record("teamId", SharedUtils.getCompanyId(),
                    "dictionaryType", type, "dictionaryId", type + "00" + i, "dictionaryName", names[i], "isShow", 0));
        }
    }

    /**
     * A team of the user's cross-team organization as the organization service keeps it: the team (type 0) with
     * two members (type 5), 张三 (id team + 1) and 李四 (id team + 2).
     */
    public static void seedTeam(long team, String name) {
        JsonArray members = new JsonArray();
        members.add(node(team + 1, "张三", 5, "[" + team + "," + team + "," + (team + 1) + "]"));
        members.add(node(team + 2, "李四", 5, "[" + team + "," + team + "," + (team + 2) + "]"));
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
     * Adds a member of that name and job, with a new phone, to the signed-in user's team as the add form does
     * (teamJoin/invite). Returns the member's user id.
     */
    public static String addMember(String name, String job) {
        return post("/api-sso/api/teamJoin/invite", record("teamId", SharedUtils.getCompanyId(), "userName", name,
                "userPhone", newPhone(), "employeeJob", job)).getAsJsonObject().get("id").getAsString();
    }

    /**
     * A member of the signed-in user's team as the member pickers carry it (keys [team,dept,user] and [team,dept]).
     */
    public static OrganizationMember member(long userId, String name, String phone, long deptId, String deptName) {
        String team = SharedUtils.getCompanyId();
        OrganizationMember member = new OrganizationMember();
        member.setUserId(userId);
        member.setUserName(name);
        member.setUserPhone(phone);
        member.setTeamId(Long.parseLong(team));
        member.setDepartmentIdMaster(deptId);
        member.setDepartmentMasterName(deptName);
        member.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(team, String.valueOf(deptId),
                String.valueOf(userId)));
        member.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(team, String.valueOf(deptId)));
        return member;
    }

    /**
     * A person as the person selector hands it over.
     */
    public static QueryTeamOrgEmpTreeResult person(long userId, String name) {
        QueryTeamOrgEmpTreeResult person = new QueryTeamOrgEmpTreeResult();
        person.setUserId(userId);
        person.setUserName(name);
        return person;
    }

    /**
     * Answers the person selector's request as it does when the person is picked: SELECT_PERSON on the EventBus.
     */
    public static void pickPerson(int requestCode, QueryTeamOrgEmpTreeResult person) {
        ArrayList<QueryTeamOrgEmpTreeResult> picked = new ArrayList<>();
        picked.add(person);
        EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> event = new EventBusMode<>(EventBusType.SELECT_PERSON);
        event.setMode(picked);
        event.setRequestCode(requestCode);
        EventBus.getDefault().post(event);
    }

    /**
     * A JUnit rule for the pickers' tests: starts the stand-in, signs a user with a team in, then keeps what the
     * screens post on the EventBus (a picker's pick) while the test runs.
     */
    public static final class Picks extends ExternalResource {
        private final List<EventBusMode<?>> seen = new ArrayList<>();

        @Override
        protected void before() {
            startBackend();
            signInWithTeam();
            EventBus.getDefault().register(this);
        }

        @Override
        protected void after() {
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
     * POSTs the object as JSON to the stand-in (a path, or one of the app's URLs) as the signed-in user and
     * returns the answer's data.
     */
    public static JsonElement post(String path, Object body) {
        return call("POST", path, body instanceof JsonElement ? body.toString() : new Gson().toJson(body));
    }

    /**
     * GETs the path with the given query fields (name, value, name, value ...), URL-encoded, and returns the
     * answer's data.
     */
    public static JsonElement get(String path, String... nameValues) {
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
     * The records of a page answer ("list" or "records"), or of a plain list.
     */
    public static JsonArray listOf(JsonElement page) {
        if (page.isJsonArray()) {
            return page.getAsJsonArray();
        }
        JsonObject object = page.getAsJsonObject();
        return object.has("list") ? object.getAsJsonArray("list") : object.getAsJsonArray("records");
    }

    /**
     * The one record of a page answer, failing when it holds none or more.
     */
    public static JsonObject onlyRecord(JsonElement page) {
        JsonArray records = listOf(page);
        assertEquals("records", 1, records.size());
        return records.get(0).getAsJsonObject();
    }

    /**
     * The record of the page answer whose field has the value, or null. The stand-in keeps what every test of
     * the run sends, so a test finds its own records by what it sent.
     */
    public static JsonObject recordWith(JsonElement page, String field, String value) {
        for (JsonElement item : listOf(page)) {
            JsonObject record = item.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && value.equals(record.get(field).getAsString())) {
                return record;
            }
        }
        return null;
    }

    /**
     * A request with the headers the app's HeaderInterceptor sends for the signed-in user and team.
     */
    private static JsonElement call(String method, String path, String json) {
        try {
            String file = path.startsWith("http") ? new URL(path).getFile() : path;
            URL url = new URL(BackendServer.getBaseUrl() + (file.startsWith("/") ? file.substring(1) : file));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("userId", orZero(SharedUtils.getUserId()));
            connection.setRequestProperty("teamId", orZero(SharedUtils.getCompanyId()));
            connection.setRequestProperty("organizationId", orZero(SharedUtils.getDepartmentId()));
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
        } catch (IOException e) {
            throw new AssertionError("Backend call failed: " + method + " " + path, e);
        }
    }

    private static String orZero(String id) {
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    /**
     * Lets 20 ms pass, both in real time (network answers, background timers) and on the main looper's clock
     * (its delayed messages).
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * As submitLatestPicker, with the picker's first wheel turned to the option at the index.
     */
    public static void submitLatestPicker(int index) {
        waitUntil("a picker shows", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class).setCurrentItem(index);
        submitLatestPicker();
    }

    /**
     * The page of the user's own applications of an approval type (我发起的), as a module's approval entry opens the
     * approval list (a crm approval's management), loaded afresh.
     */
    public static View mineApprovals(String approveTypeId) {
        Dialog before = ShadowDialog.getLatestDialog();
        ApprovalActivity approvals = Robolectric.buildActivity(ApprovalActivity.class, new Intent().putExtra("flag", 0)
                .putExtra("approve_type_id", approveTypeId)).setup().get();
        waitUntil("the first tab is loaded", () -> ShadowDialog.getLatestDialog() != before
                && !ShadowDialog.getLatestDialog().isShowing());
        View page = fragmentOf(approvals, ApprovalFragment.class).getView();
        ((ViewGroup) ((CommonTabLayout) page.findViewById(com.brarerix.oa.R.id.tabLayout)).getChildAt(0)).getChildAt(3)
                .performClick();
        settle();
        find(page, SmartRefreshLayout.class).autoRefresh();
        return page;
    }

    /**
     * Tells the app that a download has finished, as the download manager does.
     */
    public static void downloadCompletes() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        TestSupport.settle();
    }

    /**
     * How many image messages the chat stand-in holds in the private conversation with the user.
     */
    public static int imagesSentTo(String userId) {
        List<Message> sent = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return (int) sent.stream().filter(message -> message.getContent() instanceof ImageMessage).count();
    }
}
