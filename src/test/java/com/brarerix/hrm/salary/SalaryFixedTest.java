/*
 * Checks the fixed-salary screen for one employee's salary archive. setUp posts an archive for a
 * fresh user id with two items, F1 and F2. open() then starts SalaryFixedActivity with that
 * user_id the way the salary data list does, and checks that both items are shown in order.
 * Confirming with an effective date finishes the screen with RESULT_OK and a success toast.
 * Confirming without a date shows a toast, and the screen stays open.
 */
package com.brarerix.hrm.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryDetailBean;
import com.brarerix.hrm.salary.salary_fixed.SalaryFixedActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 定薪：打开员工的薪资档案列出各薪资项；填了生效日期才提交，各项按字段 id 以普通小数写法提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SalaryFixedTest {

    /**
     * Fresh per test, so each test opens its own archive.
     */
    private String userId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // "52" followed by nanoTime modulo one million; for example, a nanoTime ending in 1234567
        // gives "52234567".
        userId = "52" + System.nanoTime() % 1000000;
        JsonObject archive = new JsonObject();
        archive.addProperty("userId", userId);
        archive.addProperty("userName", "孙员工");
        archive.addProperty("departmentNameMaster", "销售部");
        archive.addProperty("employeeStatus", 1);
        JsonArray fields = new JsonArray();
        // The base salary is stored in exponent form; the confirm test expects it back as "8000",
        // that is 8.0 × 10³ written as a plain decimal.
        fields.add(field("F1", "基本工资", "8.0E+3"));
        fields.add(field("F2", "岗位津贴", "500"));
        archive.add("fieldAndValueList", fields);
        // Posted before every test, so the archive exists when open() loads it by user_id.
        TestSupport.post("/api-hrm-salary/v1/hrm/salary/archives/addArchives", archive);
    }

    @Test
    public void salaryIsConfirmedWithItsEffectiveDate() {
        SalaryFixedActivity fixed = open();
        ((TextView) fixed.findViewById(R.id.tv_date)).setText("2030-07-01");
        fixed.findViewById(R.id.btn_confirm).performClick();

        // The screen finishing is the sign that the confirm request has completed; the toast and
        // result code are checked only after that.
        TestSupport.waitUntil("the salary is confirmed", fixed::isFinishing);
        assertEquals("定薪成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(fixed).getResultCode());
        // Reads the adapter's rows after confirming; they keep the archive's order, so F1 is at
        // index 0 and F2 at index 1.
        List<SalaryDetailBean> sent = beans(fixed);
        // Each item is sent under its field id, its value in plain decimal form.
        assertEquals("F1", sent.get(0).getId());
        assertEquals("8000", sent.get(0).getFieldValue());
        assertEquals("F2", sent.get(1).getId());
        assertEquals("500", sent.get(1).getFieldValue());
    }

    @Test
    public void salaryWithoutEffectiveDateIsNotConfirmed() {
        SalaryFixedActivity fixed = open();
        fixed.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择生效日期", ShadowToast.getTextOfLatestToast());
        // Lets pending work run before checking isFinishing, so a finish that came late would
        // still fail the test.
        TestSupport.settle();
        assertFalse(fixed.isFinishing());
    }

    /**
     * As the salary data list's 定薪 button opens it, then waits for the archive.
     */
    private SalaryFixedActivity open() {
        Intent intent = new Intent().putExtra("user_id", userId);
        SalaryFixedActivity fixed = Robolectric.buildActivity(SalaryFixedActivity.class, intent).setup().get();
        TestSupport.waitUntil("the archive is shown",
                () -> "孙员工".contentEquals(((TextView) fixed.findViewById(R.id.tv_user_name)).getText()));
        List<SalaryDetailBean> beans = beans(fixed);
        // Exactly the two items posted in setUp, with 基本工资 (F1) first.
        assertEquals(2, beans.size());
        assertEquals("基本工资", beans.get(0).getFieldName());
        return fixed;
    }

    @SuppressWarnings("unchecked")
    private static List<SalaryDetailBean> beans(SalaryFixedActivity fixed) {
        // Unchecked cast, because adapterOf returns an adapter with no element type; the rows are
        // the archive's salary items.
        return (List<SalaryDetailBean>) TestSupport.adapterOf(fixed.getWindow().getDecorView(), R.id.recycler_view).getData();
    }

    /**
     * Builds one archive item with the keys fieldId, fieldName and fieldValue, which setUp adds to
     * fieldAndValueList.
     */
    private static JsonObject field(String id, String name, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("fieldId", id);
        field.addProperty("fieldName", name);
        field.addProperty("fieldValue", value);
        return field;
    }
}
