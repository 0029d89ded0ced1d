/*
 * Checks the institution screen, its list fragment and the detail page under Robolectric, with
 * each institution first created on the backend through publish(). Tests find the InsListFragment
 * inside SystemActivity and take its rv_ins adapter. They poll with positionOf until the published
 * names appear, then act on the rows or the search box. Layout checks run at a fixed screen
 * qualifier and compare vertical positions in the window taken with top(). One test recreates the
 * activity and counts its list fragments.
 */
package com.brarerix.oa.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.institution.detail.InsDetailActivity;
import com.brarerix.oa.culture.institution.list.InsListFragment;
import com.brarerix.oa.model.result.InstitutionTreeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 制度：制度页以公司名为副标题列出公司发布的制度和它的签发部门，点开一条制度看它的内容；搜索框按关键字筛选制度。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SystemTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void publishedInstitutionIsListedAndOpened() {
        // The nanoTime remainder keeps the name distinct from institutions published by earlier
        // runs.
        String name = "考勤管理制度" + System.nanoTime() % 100000;
        // The id is kept to compare with the intent extra and with the URL the detail page loads.
        String id = publish(name);

        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        assertEquals("制度", ((TextView) system.findViewById(R.id.tv_title_top)).getText().toString());
        assertEquals("测试科技有限公司", ((TextView) system.findViewById(R.id.tv_company_name)).getText().toString());
        // The list lives in a fragment, so its views are looked up from the fragment's view rather
        // than the activity.
        View list = TestSupport.fragmentOf(system, InsListFragment.class).getView();
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(list, R.id.rv_ins);
        // Loading is asynchronous; positionOf returns -1 until the row arrives.
        TestSupport.waitUntil("the institution is listed", () -> positionOf(rows, name) >= 0);
        // Once rows exist, the empty-state layout must be hidden.
        assertEquals(View.GONE, list.findViewById(R.id.layout_empty).getVisibility());

        // The listener is called directly with the found position and no row view, so the test
        // depends only on the adapter and the position.
        rows.getOnItemClickListener().onItemClick(rows, null, positionOf(rows, name));
        Intent detail = shadowOf(system).getNextStartedActivity();
        assertEquals(InsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        InsDetailActivity page = Robolectric.buildActivity(InsDetailActivity.class, detail).setup().get();
        // Robolectric's WebView shadow records the last URL loaded, so the page address can be
        // checked without rendering anything.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is also the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.contains("/mobileInstitution?id=" + id + "&userId=" + SharedUtils.getUserId()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchKeepsOnlyTheMatchingInstitutions() {
        // Both names share this suffix and differ only in their prefix, so typing the full wanted
        // name matches it alone.
        String mark = String.valueOf(System.nanoTime() % 100000);
        String wanted = "报销制度" + mark;
        String other = "请假制度" + mark;
        publish(wanted);
        publish(other);

        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        View list = TestSupport.fragmentOf(system, InsListFragment.class).getView();
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(list, R.id.rv_ins);
        TestSupport.waitUntil("both are listed", () -> positionOf(rows, wanted) >= 0 && positionOf(rows, other) >= 0);

        // The search row holds its box and is on the screen at 720×1280; tapping the row opens the box for typing.
        TestSupport.layout(system.getWindow().getDecorView());
        View search = list.findViewById(R.id.ll_search);
        TextView box = search.findViewById(R.id.et_search);
        // The qualifier gives 720×1280 pixels: xhdpi is two pixels per dp, so 360 dp is 720 and
        // 640 dp is 1280. The height check fails if the box was laid out collapsed inside a
        // visible row.
        assertTrue("the search row is on the screen", TestSupport.onScreen(search) && box.getHeight() > 0);
        // The screen's own bar (back and title) is one row at the top, the search row and the list below it.
        View back = system.findViewById(R.id.img_back);
        View title = system.findViewById(R.id.tv_title_top);
        View rowsShown = list.findViewById(R.id.refreshLayout);
        // Equal tops and heights put back and title on one row, and top(title) < title.getHeight()
        // keeps that row within one title height of the window top.
        assertTrue("back and title are one row at the top", top(back) == top(title) && back.getHeight() == title.getHeight()
                && TestSupport.onScreen(title) && top(title) < title.getHeight());
        // Each lower part starts no higher than the bottom of the part above: a title at 0 with
        // height 96 needs the search row at 96 or lower.
        assertTrue("the list is below the bar and the search row, on the screen", top(search) >= top(title) + title.getHeight()
                && top(rowsShown) >= top(search) + search.getHeight() && TestSupport.onScreen(rowsShown));
        // The row is clicked, not the box, to check that the row passes focus to its box.
        search.performClick();
        assertTrue("the box takes the typing", box.isFocused());
        box.setText(wanted);
        // The wait is on the other name disappearing, since the wanted one was already listed
        // before typing.
        TestSupport.waitUntil("the search is applied", () -> positionOf(rows, other) < 0);
        // Exactly one row remains, and the next line confirms it is the wanted institution.
        assertEquals(1, rows.getData().size());
        assertTrue(positionOf(rows, wanted) >= 0);
    }

    @Test
    public void eachInstitutionShowsItsIssuingDepartment() {
        String mark = String.valueOf(System.nanoTime() % 100000);
        // The department is created in the signed-in company with pid "0", and its id goes into
        // the first institution's form.
        String department = TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId",
                SharedUtils.getCompanyId(), "deptName", "行政部", "pid", "0")).getAsJsonObject().get("id").getAsString();
        // one issued by the department its form names, one whose form names none: its publisher's, the company itself
        String[][] issued = {{"考勤制度" + mark, department, "签发部门：行政部"}, {"报销制度" + mark, null, "签发部门：测试科技有限公司"}};
        // Each entry holds the name, the department id or null, and the label its row must show.
        for (String[] institution : issued) {
            publish(institution[0], institution[1]);
        }

        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        View list = TestSupport.fragmentOf(system, InsListFragment.class).getView();
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(list, R.id.rv_ins);
        for (String[] institution : issued) {
            TestSupport.waitUntil("the institution is listed", () -> positionOf(rows, institution[0]) >= 0);
            // its row, after the list's header
            assertEquals(institution[2], TestSupport.textOf(TestSupport.rowAt(list, R.id.rv_ins,
                    1 + positionOf(rows, institution[0])), R.id.tv_sign_dept));
        }
    }

    @Test
    public void aRecreatedScreenShowsTheListOnce() {
        ActivityController<SystemActivity> screen = Robolectric.buildActivity(SystemActivity.class).setup();
        // turned as on a rotation: the list it had is restored
        SystemActivity system = screen.recreate().get();
        // Counts InsListFragment instances; a count above one would mean a new list was added
        // alongside the restored one.
        int lists = 0;
        for (Fragment fragment : system.getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof InsListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    private static String publish(String name) {
        // Publishes with no department named.
        return publish(name, null);
    }

    /**
     * Institutions are published from the web console; this keeps one as it does, issued by the department of the id
     * (or none named), and returns its id.
     */
    private static String publish(String name, String department) {
        JsonObject institution = new JsonObject();
        institution.addProperty("institutionName", name);
        institution.addProperty("institutionContentRemark", "全体员工适用");
        // Gson's addProperty stores a null department as JSON null, so the field is still sent.
        institution.addProperty("departmentId", department);
        institution.addProperty("releaseTime", "2030-01-02 09:00:00");
        // The id is read from the add call's response.
        return TestSupport.post("/api-institution/v1/oa/institution/addInstitution", institution)
                .getAsJsonObject().get("id").getAsString();
    }

    /**
     * getLocationInWindow fills x then y, so at[1] is the view's top edge in window coordinates.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Scans the adapter data in order and returns the first index whose name matches, or -1 if
     * none does. Entries of other types are skipped, so the returned index counts every kind of
     * entry.
     */
    private static int positionOf(BaseQuickAdapter<?, ?> rows, String name) {
        for (int i = 0; i < rows.getData().size(); i++) {
            Object row = rows.getData().get(i);
            if (row instanceof InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean
                    && name.equals(((InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean) row).getInstitutionName())) {
                return i;
            }
        }
        return -1;
    }
}
