/*
 * Checks the many-member search screen, opened with a department id and member lists as the
 * many-member picker passes them. Typing a name filters the results. Confirming finishes with
 * RESULT_OK and a true "flag" extra, while the chosen members end up in OrganizationSingleTon's
 * common current-selection list rather than in the result intent. setUp starts the backend, signs
 * in and opens the search over the whole organization, and the department test reopens it inside
 * department 3.
 */
package com.velvalor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvalor.R;
import com.velvalor.search.many_member_search.ManyMemberSearchActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 搜索成员：按姓名找到的成员，选中后随确定交回选择页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberSearchTest {

    /**
     * Reassigned by each call to open, so it always refers to the most recently built search.
     */
    private ManyMemberSearchActivity search;
    private BaseQuickAdapter<?, ?> results;

    @Before
    public void setUp() {
        // The backend and sign-in are set up before any activity is built.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        ArrayList<OrganizationMember> members = new ArrayList<>();
        members.add(TestSupport.member(101L, "张三", "13800000001", 31L, "研发部"));
        members.add(TestSupport.member(102L, "张小明", "13800000002", 32L, "市场部"));
        members.add(TestSupport.member(103L, "李四", "13800000003", 31L, "研发部"));
        // As the many-member picker opens the search over the whole organization (id 0).
        open(0L, members);
    }

    @Test
    public void pickedMemberIsHandedBack() {
        type("张");
        // "张" matches 张三 and 张小明 but not 李四, giving two rows, and row 1 is expected to be 张小明.
        assertEquals(2, results.getData().size());
        TestSupport.clickRow(search.getWindow().getDecorView(),
                R.id.activity_relevance_many_member_search_recyclerView, 1);
        search.findViewById(R.id.activity_relevance_many_member_search_bottomSure).performClick();

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getBooleanExtra("flag", false));
        // The picked members are read from the singleton and copied into a list before checking.
        ArrayList<OrganizationMember> picked = new ArrayList<>(
                OrganizationSingleTon.getInstance().getCommonCurrentSelectMemberList());
        assertEquals(1, picked.size());
        assertEquals("张小明", picked.get(0).getUserName());
    }

    @Test
    public void searchInADepartmentKeepsToItsMembers() {
        ArrayList<OrganizationMember> members = new ArrayList<>();
        members.add(TestSupport.member(101L, "张三", "13800000001", 3L, "研发部"));
        members.add(TestSupport.member(102L, "张小明", "13800000002", 31L, "市场部"));
        // As the many-member picker opens the search inside department 3.
        open(3L, members);

        type("张");
        assertEquals(1, results.getData().size());
        assertEquals("张三", ((OrganizationMember) results.getData().get(0)).getUserName());
    }

    /** Opens the search as the many-member picker does, inside the department (0 for the whole organization). */
    private void open(long deptId, ArrayList<OrganizationMember> members) {
        // Every extra the picker sends is supplied, with empty department and selected lists.
        Intent intent = new Intent().putExtra("id", deptId)
                .putParcelableArrayListExtra("all_member_list", members)
                .putParcelableArrayListExtra("all_dept_list", new ArrayList<>())
                .putParcelableArrayListExtra("selected_member_list", new ArrayList<>());
        search = Robolectric.buildActivity(ManyMemberSearchActivity.class, intent).setup().get();
        results = TestSupport.adapterOf(search.getWindow().getDecorView(),
                R.id.activity_relevance_many_member_search_recyclerView);
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.include_input_searchContent)).setText(text);
    }
}
