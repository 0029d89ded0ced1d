package com.brarerix.hrm.staff_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.StaffPageVONew;
import com.brarerix.hrm.staff_manager.detail.StaffInfoDetailActivity;
import com.brarerix.hrm.staff_manager.info.StaffInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工信息（花名册）：按姓名搜索只留相符的员工，员工类型筛选再缩小列表；点一行打开该员工的档案；列表各行显示在顶部栏下方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RosterTest {

    private String family;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        family = "欧阳" + System.nanoTime() % 100000;
        seed("5101", family + "甲", 1);
        seed("5102", family + "乙", 2);
        seed("5103", "司马" + family.substring(2), 2);
    }

    @Test
    public void searchAndTypeFilterNarrowTheRosterAndARowOpensTheMember() {
        StaffInfoActivity roster = Robolectric.buildActivity(StaffInfoActivity.class).setup().get();
        // The whole roster loads as the screen opens; the search then leaves the family alone.
        TestSupport.waitUntil("the roster is loaded", () -> names(roster).contains("司马" + family.substring(2)));
        ((TextView) roster.findViewById(R.id.et_search)).setText(family);
        TestSupport.waitUntil("both members are listed", () -> names(roster).size() == 2);

        // The filter screen answers with the chosen employee type (2) and no departments.
        roster.findViewById(R.id.img_top_right).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(roster).getNextStartedActivityForResult();
        assertEquals(FilterStaffActivity.class.getName(), filter.intent.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("type", 2).putParcelableArrayListExtra("array", new ArrayList<>());
        shadowOf(roster).receiveResult(filter.intent, Activity.RESULT_OK, chosen);
        TestSupport.waitUntil("only the type-2 member is listed",
                () -> names(roster).size() == 1 && names(roster).get(0).equals(family + "乙"));

        TestSupport.adapterOf(roster.getWindow().getDecorView(), R.id.rv_employee)
                .getOnItemClickListener().onItemClick(null, null, 0);
        Intent detail = shadowOf(roster).getNextStartedActivity();
        assertEquals(StaffInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5102", detail.getStringExtra("user_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRosterShowsItsRowsBelowTheTopBar() {
        StaffInfoActivity roster = TestSupport.show(StaffInfoActivity.class, new Intent());
        TestSupport.waitUntil("the roster is loaded", () -> names(roster).size() == 3);
        ((TextView) roster.findViewById(R.id.et_search)).setText(family);
        TestSupport.waitUntil("both members are listed", () -> names(roster).size() == 2);
        TestSupport.layout(roster.getWindow().getDecorView());
        assertTrue("the content is taller than the top bar",
                roster.findViewById(R.id.base_mvp_content).getHeight() > roster.findViewById(R.id.base_mvp_topbar).getHeight());
        View rows = roster.findViewById(R.id.rv_employee);
        assertNotNull(TestSupport.findText(rows, family + "甲"));
        assertNotNull(TestSupport.findText(rows, family + "乙"));
    }

    private static List<String> names(StaffInfoActivity roster) {
        List<String> names = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(roster.getWindow().getDecorView(), R.id.rv_employee).getData()) {
            names.add(((StaffPageVONew.ListBean) row).getUserName());
        }
        return names;
    }

    private static void seed(String userId, String name, int employeeType) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.addProperty("userName", name);
        member.addProperty("departmentNameMaster", "人事部");
        member.addProperty("employeeType", employeeType);
        TestSupport.post("/api-hrm-roster/hrm/roster/addRoster", member);
    }
}
