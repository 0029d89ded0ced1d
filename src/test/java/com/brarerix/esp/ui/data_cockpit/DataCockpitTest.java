/*
 * Each test starts from a signed-in user on the backend and seeds problem-type statistics through
 * its data endpoints. It then opens the cockpit activity or the full statistics list and waits for
 * names to appear in their lists. Names get a time-based suffix, so rows left by earlier runs on
 * the same backend cannot satisfy a search. The web-view test installs a fake map package, calls
 * the page's JavaScript bridge from a separate thread and checks that a bottom dialog is shown
 * without any exception.
 */
package com.brarerix.esp.ui.data_cockpit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.belmetec.esp.home.data_cockpit_web_view.DataCockpitWebViewActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.TestSupport;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic.ProblemTypeConcludeStatisticActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 数据驾驶舱：页面显示服务端统计的问题类型办结数字，“查看全部”打开问题类型办结统计列表；
 * 列表按所选时间段（近7日）查询。
 */
@RunWith(RobolectricTestRunner.class)
public class DataCockpitTest {

    /**
     * Runs before every test, so each one has a fresh backend session and a signed-in user.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void cockpitShowsFiguresAndOpensTheFullList() {
        // nanoTime modulo 100000 adds a changing suffix of up to five digits, so only this run's
        // row can match.
        String type = "安全生产" + System.nanoTime() % 100000;
        JsonObject block = new JsonObject();
        // The item list goes inside a block of type 16; the cockpit activity reads its statistics
        // from this saved block.
        block.addProperty("type", 16);
        JsonArray items = new JsonArray();
        items.add(problemType(type, 12, 9, null));
        block.add("itemTypeStaticList", items);
        TestSupport.post("/api-wes/wes/data/saveDataCockpit", block);
        // The same item is also saved on its own, which is where the full list reads it from.
        TestSupport.post("/api-wes/wes/data/addItemTypeStatic", problemType(type, 12, 9, null));

        DataCockpitActivity cockpit = TestSupport.show(DataCockpitActivity.class, new Intent());
        View root = cockpit.getWindow().getDecorView();
        TestSupport.waitUntil("the cockpit shows the problem type",
                () -> TestSupport.rowsOf(root, R.id.rv_problem_type_conclude_statistic) > 0
                        && TestSupport.findText(TestSupport.list(root, R.id.rv_problem_type_conclude_statistic), type) != null);
        // The summary text comes from the seeded numbers: total 12 and 9 handled.
        assertNotNull(TestSupport.findText(TestSupport.list(root, R.id.rv_problem_type_conclude_statistic), "(总计12 已处理9)"));

        cockpit.findViewById(R.id.rl_problem_type_conclude_statistic_all).performClick();
        // Waits until the cockpit starts another activity and returns the intent it used, with
        // 5000 as the wait limit.
        Intent next = TestSupport.waitForStarted(cockpit, 5000);
        assertEquals(ProblemTypeConcludeStatisticActivity.class.getName(), next.getComponent().getClassName());
        // Shows the captured intent as a running activity, so its list can be searched.
        Activity all = TestSupport.show(next);
        TestSupport.waitUntil("the full list shows the problem type",
                () -> TestSupport.findText(TestSupport.list(all.getWindow().getDecorView(), R.id.rv_list), type) != null);
    }

    @Test
    public void fullListAsksForTheChosenPeriod() {
        String week = "近7日类型" + System.nanoTime() % 100000;
        String month = "近30日类型" + System.nanoTime() % 100000;
        // timeFlag 1 marks the week item and timeFlag 2 the month item; the list should keep only
        // the one matching the chosen period.
        TestSupport.post("/api-wes/wes/data/addItemTypeStatic", problemType(week, 3, 1, 1));
        TestSupport.post("/api-wes/wes/data/addItemTypeStatic", problemType(month, 5, 2, 2));

        Intent intent = new Intent();
        // The first entry of the home date filter list is the period passed in under "time".
        intent.putExtra("time", EspDataUtils.getHomeDateFilterList().get(0));
        ProblemTypeConcludeStatisticActivity all = TestSupport.show(ProblemTypeConcludeStatisticActivity.class, intent);
        View root = all.getWindow().getDecorView();
        TestSupport.waitUntil("the week's problem type is listed",
                () -> TestSupport.findText(TestSupport.list(root, R.id.rv_list), week) != null);
        // The month item must be missing, so the query asked for the chosen period only.
        assertNull(TestSupport.findText(TestSupport.list(root, R.id.rv_list), month));
    }

    @Test
    public void cockpitPageOffersTheInstalledMapToNavigate() throws InterruptedException {
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Registering the package makes the package manager report a map app as installed, so the
        // page has a navigation choice to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        Intent intent = new Intent();
        intent.putExtra("url", "https://cockpit.example/screen");
        DataCockpitWebViewActivity cockpit = TestSupport.show(DataCockpitWebViewActivity.class, intent);
        WebView web = cockpit.findViewById(R.id.web_view);
        // The bridge object the activity registered on the WebView under the name "android".
        DataCockpitWebViewActivity.JSObject page = (DataCockpitWebViewActivity.JSObject) shadowOf(web).getJavascriptInterface("android");

        // The page asks to navigate to a company, calling the app from the WebView's own thread.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread bridge = new Thread(() -> page.toLocalMap("36.70", "119.16", "恒安机械"));
        // Any exception thrown on the bridge thread is stored here, since JUnit would not see it
        // otherwise.
        bridge.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        bridge.start();
        // Joining first means any failure is recorded before it is checked.
        bridge.join();
        // Runs the tasks the bridge call posted to the main looper, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(failure.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static JsonObject problemType(String name, int total, int done, Integer timeFlag) {
        JsonObject item = new JsonObject();
        item.addProperty("problemTypeName", name);
        item.addProperty("itemNumber", total);
        item.addProperty("completeItemNumber", done);
        // The cast avoids integer division: 9 of 12 gives "0.75" rather than 0; a total of 0 gives
        // "NaN" or "Infinity".
        item.addProperty("rate", String.valueOf(done / (double) total));
        // With null the item has no timeFlag, as for the item the cockpit test seeds.
        if (timeFlag != null) {
            item.addProperty("timeFlag", timeFlag);
        }
        return item;
    }
}
