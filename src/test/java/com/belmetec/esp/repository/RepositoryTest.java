/*
 * Checks the knowledge-base list. A searched entry opens a web detail page for its id. The header
 * counts entries, departments and categories. The common-questions entry point leaves out
 * non-common entries. Returning from a detail reloads the list without duplicates. The government
 * home fragment counts entries per department. setUp signs in a new company user and seeds one
 * common and one non-common entry, both tagged with a per-test number, and each test drives the
 * real screens on the main looper.
 */
package com.belmetec.esp.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.repository.home_gov_repository.HomeGovRepositoryFragment;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.repository.RepositoryActivity;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 知识库：按关键字搜到的知识点开是它的详情页；“常见问题”入口只列常见问题；政府的知识库首页按部门统计知识。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RepositoryTest {

    /**
     * Suffix shared by the titles that setUp and the test post, so a test can find its own records
     * among those other tests left in the backend.
     */
    private long n;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // Ranges from 0 to 99999.
        n = System.nanoTime() % 100000;
        // isCommon 1 marks this entry as common, so the common-questions test expects it.
        TestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                TestSupport.record("title", "企业用电报装流程" + n, "isCommon", 1));
        // isCommon 0, so the common-questions list must not show this one.
        TestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                TestSupport.record("title", "高新企业认定条件" + n, "isCommon", 0));
    }

    @Test
    public void searchedKnowledgeOpensItsDetail() {
        String title = "高新企业认定条件" + n;
        RepositoryActivity activity = Robolectric.buildActivity(RepositoryActivity.class).setup().get();
        // Waiting for the other seeded entry shows that the first, unfiltered page has loaded
        // before the search text is typed.
        TestSupport.waitForItem(activity.getWindow().getDecorView(), R.id.rv_list,
                RepositoryListBean::getTitle, "企业用电报装流程" + n);
        BaseQuickAdapter<RepositoryListBean, ?> adapter = adapterOf(activity);

        ((BaseEditTextCanClear) activity.findViewById(R.id.layout_editText)).getEditText().setText(title);
        // The search answers asynchronously, so the check is polled until exactly one row remains
        // and it carries the searched title.
        TestSupport.waitUntil("only the searched knowledge is listed", () -> adapter.getData().size() == 1
                && title.equals(adapter.getData().get(0).getTitle()));

        RecyclerView recyclerView = activity.findViewById(R.id.rv_list);
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EspWebViewActivity.class.getName(), opened.getComponent().getClassName());
        EspWebViewActivity detail = Robolectric.buildActivity(EspWebViewActivity.class, opened).setup().get();
        WebView webView = detail.findViewById(R.id.web_view);
        // Only the start of the address is fixed: the id comes first, and further query fields
        // after the & are not checked.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(EspUrl.REPOSITORY_DETAIL
                + "?id=" + adapter.getData().get(0).getId() + "&"));
    }

    @Test
    public void theHeaderCountsTheKnowledgeKept() {
        // This third entry alone carries a departmentId and a sortId.
        TestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                TestSupport.record("title", "项目用地审批流程" + n, "departmentId", 301, "sortId", 11));
        RepositoryActivity activity = Robolectric.buildActivity(RepositoryActivity.class).setup().get();
        // With the two setUp entries, this user's team holds three entries in one department and
        // one category, which is the text the header is expected to show.
        TestSupport.waitUntil("the header counts the knowledge", () -> "涉及1个部门，1类，共3条".equals(
                TestSupport.textOf(activity.getWindow().getDecorView(), R.id.tv_search_result)));
    }

    @Test
    public void commonQuestionsListOnlyCommonKnowledge() {
        // A source_code of 1 opens the screen as the common-questions list.
        Intent intent = new Intent().putExtra("source_code", 1);
        RepositoryActivity activity = Robolectric.buildActivity(RepositoryActivity.class, intent).setup().get();
        TestSupport.waitForItem(activity.getWindow().getDecorView(), R.id.rv_list,
                RepositoryListBean::getTitle, "企业用电报装流程" + n);
        for (RepositoryListBean bean : adapterOf(activity).getData()) {
            // Only this run's non-common entry is checked, since other tests' entries may also be
            // listed.
            assertTrue(bean.getTitle(), !bean.getTitle().equals("高新企业认定条件" + n));
        }
    }

    @Test
    public void returningFromADetailListsEachKnowledgeOnce() {
        // These ten entries plus the two from setUp make twelve for this team: a full page of ten
        // and a second page of two.
        for (int i = 0; i < 10; i++) {
            TestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                    TestSupport.record("title", "办事指南" + i + "-" + n, "isCommon", 0));
        }
        RepositoryActivity activity = Robolectric.buildActivity(RepositoryActivity.class).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_list) == 10);
        TestSupport.list(root, R.id.rv_list).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page is added", () -> TestSupport.rowsOf(root, R.id.rv_list) == 12);

        BaseQuickAdapter<RepositoryListBean, ?> adapter = adapterOf(activity);
        // Position 11 is the last row, which is on the second page.
        adapter.getOnItemClickListener().onItemClick(adapter, activity.findViewById(R.id.rv_list), 11);
        // Answering the detail screen with RESULT_OK runs the list's result handling as if the
        // user came back.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        TestSupport.settle();
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (RepositoryListBean bean : adapter.getData()) {
            assertTrue(bean.getTitle() + " is listed once", ids.add(bean.getId()));
        }
        // Ten distinct ids means the list was reloaded to a single first page, rather than keeping
        // both pages or adding rows again.
        assertEquals(10, ids.size());
    }

    @Test
    public void governmentHomeCountsTheKnowledgeByDepartment() {
        String department = "市场监管局" + n;
        for (int i = 0; i < 2; i++) {
            // Both entries name the same department, so its card should count 2.
            TestSupport.post("https://api.service.example/api-wes/wes/repository/addRepository",
                    TestSupport.record("title", "食品经营许可" + i + "-" + n, "departmentId", 302,
                            "organizationName", department));
        }
        // show lays the host out once before the looper runs, so the fragment added next is
        // attached to a measured window.
        FragmentActivity host = TestSupport.show(FragmentActivity.class, new Intent());
        HomeGovRepositoryFragment home = HomeGovRepositoryFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        // A singleton map is expected, so the statistic list must show exactly one row, mapping
        // the department name to 2.
        TestSupport.waitUntil("the department card counts the department's two knowledge entries",
                () -> java.util.Collections.singletonMap(department, "2").equals(TestSupport.rowTexts(
                        TestSupport.list(root, R.id.rv_dept_statistic), R.id.tv_name, R.id.tv_value1)));
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<RepositoryListBean, ?> adapterOf(RepositoryActivity activity) {
        return (BaseQuickAdapter<RepositoryListBean, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }
}
