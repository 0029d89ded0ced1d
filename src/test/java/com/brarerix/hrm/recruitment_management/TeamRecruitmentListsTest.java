/*
 * Checks that the position and resume screens of a newly created team list only that team's
 * records. Each test creates team 甲 and posts one record, then creates team 乙 and posts two more.
 * It then builds the list screen and compares the names that carry this run's suffix n. The
 * expected list puts the later-posted record first and leaves out team 甲's record.
 */
package com.brarerix.hrm.recruitment_management;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.recruitment_management.position.PositionManagerActivity;
import com.brarerix.hrm.recruitment_management.resume_management.ResumeManagementActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 岗位管理与简历管理：新团队只列出本团队的岗位和简历，不列出用户另一个团队的。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TeamRecruitmentListsTest {

    /**
     * Run suffix between 0 and 99999, added to every team and record name so this run's rows can
     * be told apart from rows that other runs created.
     */
    private long n;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // For example, a nanoTime of 123456789 gives n = 56789, so the records are named 会计56789,
        // 出纳56789 and 司机56789.
        n = System.nanoTime() % 100000;
    }

    @Test
    public void aNewTeamListsOnlyItsPositions() {
        TestSupport.createTeam("甲队" + n);
        TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", "会计" + n, "status", "1"));
        TestSupport.createTeam("乙队" + n);
        TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", "出纳" + n, "status", "1"));
        TestSupport.post("/api-hrm-employ/v1/hrm/employJob/save", TestSupport.record("name", "司机" + n, "status", "1"));

        Activity positions = Robolectric.buildActivity(PositionManagerActivity.class).setup().get();
        // Waits for 出纳n, team 乙's first position, and then expects only 司机n and 出纳n; 会计n, which
        // was saved under team 甲, must not appear.
        assertEquals(Arrays.asList("司机" + n, "出纳" + n), ours(positions, PositionManagerVO.ListEntity::getName, "出纳" + n));
    }

    @Test
    public void aNewTeamListsOnlyItsResumes() {
        TestSupport.createTeam("甲队" + n);
        TestSupport.post("/api-hrm-employ/v1/hrm/employResume/save", TestSupport.record("name", "赵简历" + n));
        TestSupport.createTeam("乙队" + n);
        TestSupport.post("/api-hrm-employ/v1/hrm/employResume/save", TestSupport.record("name", "钱简历" + n));
        TestSupport.post("/api-hrm-employ/v1/hrm/employResume/save", TestSupport.record("name", "孙简历" + n));

        Activity resumes = Robolectric.buildActivity(ResumeManagementActivity.class).setup().get();
        // Same shape as the position test: 赵简历n belongs to team 甲 and must be absent, while 孙简历n,
        // posted last, comes first.
        assertEquals(Arrays.asList("孙简历" + n, "钱简历" + n), ours(resumes, ResumeManagementVO.ListEntity::getName, "钱简历" + n));
    }

    /**
     * The names of this test's rows (the stand-in also keeps other tests' records), once the expected one is listed.
     */
    @SuppressWarnings("unchecked")
    private <T> List<String> ours(Activity screen, Function<T, String> name, String expected) {
        View root = screen.getWindow().getDecorView();
        // Waits for the expected row before reading the adapter, so the data read below is the
        // loaded list and not an empty one from before the answer arrived.
        TestSupport.waitForItem(root, R.id.recyclerView, name, expected);
        List<String> names = new ArrayList<>();
        for (T row : ((BaseQuickAdapter<T, ?>) TestSupport.adapterOf(root, R.id.recyclerView)).getData()) {
            // Keeps only rows whose name ends with this run's n, dropping records that other tests
            // left on the backend.
            if (name.apply(row).endsWith(String.valueOf(n))) {
                names.add(name.apply(row));
            }
        }
        return names;
    }
}
