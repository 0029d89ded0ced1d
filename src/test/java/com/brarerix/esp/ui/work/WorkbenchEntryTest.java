/*
 * Checks, under Robolectric, where AppUtil.jump2FunctionModel sends workbench codes: three staff
 * codes that must each open StaffActionManagerActivity with a different action extra, and a
 * service code whose comma-joined argument becomes a web page's title and address. Each test sets
 * up a FragmentActivity host first and reads the started intent from that host's shadow.
 */
package com.brarerix.esp.ui.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.hrm.labor_relation_manager.manager.StaffActionManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 工作台的人事应用：员工调动、离职、晋升各自打开办理入职、离职、转正的列表。
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchEntryTest {

    @Test
    public void staffModulesOpenTheirOwnList() {
        // The host is built and set up before any jump, because the started intents are read from
        // its shadow.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] codes = {"HRM-M2", "HRM-M3", "HRM-M4"};
        for (int action = 0; action < codes.length; action++) {
            AppUtil.jump2FunctionModel(codes[action], "人事");
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass of the
            // loop reads the intent its own jump started.
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(StaffActionManagerActivity.class.getName(), opened.getComponent().getClassName());
            // The expected action is the code's index, so HRM-M2 must carry 0, HRM-M3 1 and HRM-M4
            // 2; the default -1 makes a missing extra fail, and the code serves as the failure
            // message.
            assertEquals(codes[action], action, opened.getIntExtra(StaffActionManagerActivity.STAFF_ACTIOIN_KEY, -1));
        }
    }

    @Test
    public void workServicePageOpensWithTheTitleBeforeItsAddress() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The text before the comma must become the title and the text after it the url.
        AppUtil.jump2FunctionModel("SER-WFYD", "办事指南,https://guide.example/page");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://guide.example/page", opened.getStringExtra("url"));
        assertEquals("办事指南", opened.getStringExtra("title"));
    }
}
