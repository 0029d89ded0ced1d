/*
 * Opens the department form three times in create mode for a freshly created team: once with an
 * empty name and twice with real names. Each pass checks the required-name label, the toast the
 * save shows, and whether the form closes.
 */
package com.brarerix.common.address.editorialdepartment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 创建部门：部门名称必填（标签前的 * 标红），填了名称的部门保存后关闭表单。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EditorialDepartmentTest {

    @Test
    public void namedDepartmentsAreCreated() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // createTeam returns the team id, which is passed to the form under "teamId".
        String team = TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        // The empty name comes first. Each pass opens a new activity, so the failed save does not
        // carry over to the next name.
        for (String name : new String[]{"", "市场部", "财务部"}) {
            // as the organization page opens it for a new department
            EditorialDepartmentActivity create = TestSupport.show(EditorialDepartmentActivity.class, new Intent()
                    .putExtra("page_mode", 6).putExtra("teamId", team).putExtra("team_type", 0).putExtra("title", "创建部门"));
            // The label text is matched including its leading asterisk.
            assertNotNull(TestSupport.findText(create.getWindow().getDecorView(), "*部门名称"));
            ((EditText) create.findViewById(R.id.et_name)).setText(name);
            // tv_top_right is the form's save action.
            create.findViewById(R.id.tv_top_right).performClick();
            if (name.isEmpty()) {
                assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
                // Settling before the check means a delayed close would still be caught.
                TestSupport.settle();
                assertFalse(create.isFinishing());
            } else {
                // For a named department the wait covers the backend call, and the success toast
                // is read only once the form is finishing.
                TestSupport.waitUntil(name + " is created", create::isFinishing);
                assertEquals("部门创建成功", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
