/*
 * Robolectric test that adds one video entry for government teams and one page entry for
 * companies, then checks that each appears in exactly one list on exactly one tab of the help
 * screen. Entries are added while signed in without a team, and only then is a team created for
 * the viewing account. titles walks the view tree to find every list with a given id, one per tab,
 * and keeps only rows whose title ends with this run's number.
 */
package com.belmetec.esp.help;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 帮助：操作视频和操作手册各自列出，政府的和企业的分开。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpManualsTest {

    /**
     * Relative endpoint path used to add each help entry.
     */
    private static final String MANUALS = "/api-sso/v1/manual/super/addManual";

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void videosAndPagesAreListedForGovernmentsAndCompanies() {
        long n = System.nanoTime() % 100000;
        // as the operators keep them, outside any team
        TestSupport.signIn();
        // teamType 2 places this entry in the government list and teamType 0 the next one in the
        // company list, as the counts below check.
        TestSupport.post(MANUALS, TestSupport.record("manualTitle", "诉求办理演示" + n, "teamType", 2,
                "absolutePath", "https://cdn.example/m/item.mp4"));
        TestSupport.post(MANUALS, TestSupport.record("manualTitle", "企业入驻说明" + n, "teamType", 0,
                "absolutePath", "https://cdn.example/m/join.html"));
        TestSupport.createTeam("恒安机械");

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View root = help.getWindow().getDecorView();
        // Waits only until tab 0's government list holds this run's entry; the remaining lists are
        // then read directly.
        TestSupport.waitUntil("the manuals are listed", () -> !titles(root, 0, R.id.rv_list_gov, n).isEmpty());
        // Tab 0 must hold the government entry and no company entry; tab 1 must hold the company
        // entry and no government entry.
        assertEquals(1, titles(root, 0, R.id.rv_list_gov, n).size());
        assertEquals(0, titles(root, 0, R.id.rv_list_com, n).size());
        assertEquals(1, titles(root, 1, R.id.rv_list_com, n).size());
        assertEquals(0, titles(root, 1, R.id.rv_list_gov, n).size());
    }

    /**
     * This test's manuals in the list of the tab (0 videos, 1 manuals).
     */
    @SuppressWarnings("unchecked")
    private static List<String> titles(View root, int tab, int listId, long n) {
        // Each tab has its own copy of a list with this id. The code relies on the copies being
        // collected in tab order, so index tab picks that tab's copy.
        List<View> lists = new ArrayList<>();
        collect(root, listId, lists);
        List<String> titles = new ArrayList<>();
        // adapterOf is given this copy's parent, so its search starts at this tab's list instead
        // of at the first list with the id in the whole window.
        for (Object row : ((BaseQuickAdapter<Object, ?>) TestSupport.adapterOf((View) lists.get(tab).getParent(), listId)).getData()) {
            String title = ((HelpVideoListVO.VideoBean.VideoItemBean) row).getManualTitle();
            // Matching on the run's nanoTime suffix ignores entries left by other runs, and rows
            // with no title are skipped.
            if (title != null && title.endsWith(String.valueOf(n))) {
                titles.add(title);
            }
        }
        return titles;
    }

    /**
     * Walks the tree depth-first, checking a view before its children, and appends every view with
     * the id, so nested matches are collected too.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
