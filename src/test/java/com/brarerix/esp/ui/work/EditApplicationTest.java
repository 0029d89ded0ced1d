/*
 * Robolectric test of editing a workbench menu: a menu with two modules, one of them shown, is
 * posted for a new team, then the edit screen adds the hidden module and removes the shown one.
 * The saved menu is read back from the server and the work tab's list is checked against it.
 * pageOf finds the edit screen's page that lists a given module, and module builds the JSON for
 * one module.
 */
package com.brarerix.esp.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brarerix.TestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.ui.work.application_list.ApplicationListFragment;
import com.brarerix.esp.ui.work.edit_application.EditApplicationActivity;
import com.brarerix.esp.ui.work_latest.work_latest_child.WorkLatestChildFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 编辑应用：在板块里添加一个应用、移除一个应用并保存，服务端保存的就是显示的应用，工作台随即只列出它们。
 */
@RunWith(RobolectricTestRunner.class)
public class EditApplicationTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // Every test runs in a team the signed-in user has just created.
        TestSupport.createTeam("应用团队" + System.nanoTime() % 100000);
    }

    @Test
    public void addedAndRemovedModulesAreSavedAndShownOnTheWorkTab() {
        // The suffix n keeps the menu and module names of this run apart from those of earlier
        // runs.
        long n = System.nanoTime() % 100000;
        String menuName = "办公" + n;
        String approval = "审批" + n;
        String attendance = "考勤" + n;
        // The menu's moduleAllList holds both modules and its moduleViewList only approval, so
        // attendance starts out hidden.
        JsonObject menu = new JsonObject();
        menu.addProperty("menuId", "menu" + n);
        menu.addProperty("menuCode", "OA");
        menu.addProperty("menuName", menuName);
        JsonArray all = new JsonArray();
        all.add(module("a" + n, approval, 0));
        all.add(module("b" + n, attendance, 1));
        menu.add("moduleAllList", all);
        JsonArray view = new JsonArray();
        view.add(module("a" + n, approval, 0));
        menu.add("moduleViewList", view);
        // Stores the menu for the team, as the edit screen will later load it.
        TestSupport.post("/api-sso/v1/module/app/addWorkbenchModule", menu);

        // 工作台的办公板块
        FragmentActivity host = TestSupport.show(FragmentActivity.class, new Intent());
        // The work tab for menu code "OA" is attached before the edit, so it is present to reflect
        // the saved choice.
        WorkLatestChildFragment workTab = WorkLatestChildFragment.newInstance("OA");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workTab).commitNow();

        EditApplicationActivity edit = TestSupport.show(EditApplicationActivity.class, new Intent());
        // The menus load asynchronously, so the test polls until a page lists the approval module.
        TestSupport.waitUntil("the menus are loaded", () -> pageOf(edit, approval) != null);
        ApplicationListFragment page = pageOf(edit, approval);
        // Tapping attendance adds it, and tapping approval then removes it, leaving attendance as
        // the only chosen module.
        TestSupport.clickRowShowing(page.getView(), R.id.rv_all_module, attendance);
        TestSupport.clickRowShowing(page.getView(), R.id.rv_all_module, approval);
        edit.findViewById(R.id.tv_confirm).performClick();
        // The edit screen closes after the save succeeds.
        TestSupport.waitUntil("the choice is saved", edit::isFinishing);

        JsonObject saved = null;
        JsonElement result = TestSupport.post("/api-sso/v1/module/app/queryWorkbenchModule", new JsonObject());
        // Finds the saved menu by its unique name; if several matched, the last one would be kept.
        for (JsonElement item : result.getAsJsonObject().getAsJsonArray("moduleList")) {
            if (menuName.equals(item.getAsJsonObject().get("menuName").getAsString())) {
                saved = item.getAsJsonObject();
            }
        }
        assertNotNull(saved);
        JsonArray shown = saved.getAsJsonArray("moduleViewList");
        // Exactly one module is shown after the save, and it is attendance.
        assertEquals(1, shown.size());
        assertEquals(attendance, shown.get(0).getAsJsonObject().get("moduleName").getAsString());

        // The work tab updates after the save without being reopened, so the test polls until it
        // lists exactly one module.
        TestSupport.waitUntil("the work tab lists the chosen module",
                () -> TestSupport.rowsOf(workTab.getView(), R.id.rv_module) == 1);
        // The row's model is read from the adapter data to check which module it shows.
        ModuleLoginModel.ModuleBean listed = (ModuleLoginModel.ModuleBean)
                ((BaseQuickAdapter<?, ?>) TestSupport.list(workTab.getView(), R.id.rv_module).getAdapter()).getData().get(0);
        assertEquals(attendance, listed.getModuleName());
    }

    /**
     * Returns the first page that has a view and whose full-module adapter lists moduleName, or
     * null while no such page has loaded.
     */
    private static ApplicationListFragment pageOf(EditApplicationActivity edit, String moduleName) {
        for (Fragment fragment : edit.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationListFragment && fragment.getView() != null) {
                ApplicationListFragment page = (ApplicationListFragment) fragment;
                for (ModuleLoginModel.ModuleBean bean : page.allModuleAdapter.getData()) {
                    if (moduleName.equals(bean.getModuleName())) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one module as the menu JSON holds it: id, name, a business code of "OA-" plus the id,
     * and the statusView value given.
     */
    private static JsonObject module(String id, String name, int statusView) {
        JsonObject module = new JsonObject();
        module.addProperty("id", id);
        module.addProperty("moduleName", name);
        module.addProperty("businessCode", "OA-" + id);
        module.addProperty("statusView", statusView);
        return module;
    }
}
