/*
 * Checks how the salary-calculation screens gate each step by the salary's status, and what the
 * salary list shows. A salary with status 1 shows its head counts, and blocks accounting and pay
 * slips with a toast. Salary data still opens for that salary's id. Two other tests add a June run
 * and a July run of one group, then read the list fragment nested inside SalaryMainActivity. One
 * waits for the runs newest first. The other recreates the activity and checks that typing in the
 * search box filters the list. runs() turns the adapter rows into run names for these comparisons.
 */
package com.brarerix.hrm.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.hrm.salary.model.result.SalaryListVO;
import com.brarerix.hrm.salary.salary_create.SalaryCreateActivity;
import com.brarerix.hrm.salary.salary_data.SalaryDataActivity;
import com.brarerix.hrm.salary.salary_list.SalaryListFragment;
import com.brarerix.hrm.salary.smart_pay.SmartPayFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 计算薪资的步骤按薪资状态放行：核对过算薪人员（状态1）的薪资可看薪资数据，但还不能核算入账、发工资条。计算薪资列表只列
 * 各次算薪，不列薪资组。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SalaryStepTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void salaryWithCheckedStaffOpensItsDataButNotItsAccounting() {
        JsonObject salary = new JsonObject();
        salary.addProperty("calMonth", "2030-06");
        salary.addProperty("calNum", 12);
        salary.addProperty("adjustSalaryNum", 3);
        salary.addProperty("salaryStatus", 1);
        // The save call answers with the new salary's id as a JSON primitive, which is then passed
        // to the create screen as "id".
        String id = TestSupport.post("/api-hrm-salary/v1/hrm/salary/addSalary", salary).getAsString();

        // As a row of the salary list opens it.
        Intent intent = new Intent().putExtra("id", id).putExtra("type", "2030-06");
        SalaryCreateActivity create = Robolectric.buildActivity(SalaryCreateActivity.class, intent).setup().get();
        TestSupport.waitUntil("the salary's state is shown",
                () -> "12".contentEquals(((TextView) create.findViewById(R.id.tv_person_number)).getText()));
        assertEquals("3", ((TextView) create.findViewById(R.id.tv_fixed_number)).getText().toString());

        create.findViewById(R.id.tv_account).performClick();
        // Status 1 blocks accounting with a toast asking for salaries to be fixed or adjusted
        // first.
        assertEquals("请定薪调薪", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.tv_send_pay_slip).performClick();
        assertEquals("请核算薪资", ShadowToast.getTextOfLatestToast());
        // Neither blocked click may have started a screen; only toasts are expected.
        assertNull(shadowOf(create).getNextStartedActivity());

        create.findViewById(R.id.tv_salary_data).performClick();
        // Salary data is started for a result, so it is read from the for-result queue and not
        // from the plain started-activity queue.
        Intent data = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(SalaryDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals(id, data.getStringExtra("id"));
    }

    @Test
    public void salaryListShowsTheRunsOfItsGroupsAlone() {
        addJuneAndJulyRuns();

        // 智能薪酬's 计算薪资 lists the two runs, newest first.
        SalaryMainActivity salary = TestSupport.show(SalaryMainActivity.class, new Intent());
        // A one-element array, because the lambda below may only capture effectively final locals
        // but has to hand the fragment it finds back out.
        SalaryListFragment[] list = new SalaryListFragment[1];
        TestSupport.waitUntil("the salary list is shown", () -> {
            // Laid out on every check so that the pages' child fragments get their views created.
            TestSupport.layout(salary.getWindow().getDecorView());
            for (Fragment page : salary.getSupportFragmentManager().getFragments()) {
                for (Fragment inner : page.getChildFragmentManager().getFragments()) {
                    // Looks one level into each page's child fragments and keeps the latest
                    // SalaryListFragment that has a view; otherwise list[0] stays as it was.
                    list[0] = inner instanceof SalaryListFragment && inner.getView() != null
                            ? (SalaryListFragment) inner : list[0];
                }
            }
            return list[0] != null;
        });
        TestSupport.waitUntil("the runs are listed",
                () -> runs(list[0].getView()).equals(Arrays.asList("七月工资", "六月工资")));
    }

    @Test
    public void searchAfterTheScreenIsRebuiltFiltersTheRunsShown() {
        addJuneAndJulyRuns();
        // Set up and settled before recreating, so the first instance's loads finish and its state
        // is what gets restored.
        ActivityController<SalaryMainActivity> controller = Robolectric.buildActivity(SalaryMainActivity.class).setup();
        TestSupport.settle();

        // As after a rotation: the search box of the rebuilt 智能薪酬 filters the runs its list shows.
        controller.recreate();
        // After recreate() the controller holds the new activity, so every view below is read from
        // the rebuilt screen.
        SalaryMainActivity salary = controller.get();
        View smartPay = TestSupport.viewOf(salary, SmartPayFragment.class);
        TestSupport.layout(salary.getWindow().getDecorView());
        // Finds the list among SmartPayFragment's child fragments; get() throws if no
        // SalaryListFragment is present.
        View list = TestSupport.fragmentOf(salary, SmartPayFragment.class).getChildFragmentManager().getFragments()
                .stream().filter(page -> page instanceof SalaryListFragment).findFirst().get().getView();
        // Both runs listed shows the rebuilt list has loaded before the search text is typed.
        TestSupport.waitUntil("the runs are listed", () -> runs(list).size() == 2);
        // The restored box's empty text searches too; its answer may still be on its way.
        TestSupport.settle();
        ((TextView) smartPay.findViewById(R.id.et_search)).setText("七月");
        TestSupport.waitUntil("only the searched run is listed", () -> runs(list).equals(Arrays.asList("七月工资")));
    }

    private static List<String> runs(View list) {
        List<String> names = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(list, R.id.recycler_view).getData()) {
            // Each row is cast to a salary run row and reduced to its name for comparison.
            names.add(((SalaryListVO.ListBean) row).getSalaryName());
        }
        return names;
    }

    /** Two salary runs of one group: 六月工资 and 七月工资. */
    private static void addJuneAndJulyRuns() {
        // The group's id is read from the save response and then attached to both runs as
        // salaryGroupId.
        String group = TestSupport.post("/api-hrm-salary/v1/hrm/salary/group/addSalaryGroup",
                TestSupport.record("salaryGroupName", "全员薪资组")).getAsJsonObject().get("id").getAsString();
        // Each pair is a calculation month and a run name: June is saved first, then July.
        for (String[] run : new String[][]{{"2030-06", "六月工资"}, {"2030-07", "七月工资"}}) {
            TestSupport.post("/api-hrm-salary/v1/hrm/salary/addSalary", TestSupport.record("calMonth", run[0],
                    "salaryName", run[1], "salaryGroupId", group));
        }
    }
}
